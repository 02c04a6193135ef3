package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21.1's text.Text: a literal or a translation key with args (no language files: a key reads as itself). */
public interface class_2561 {
    /** The literal string, or the translation key (null for the other kind). */
    String literal();
    String key();
    List<Object> args();

    default String getString() { return key() != null ? key() : literal(); }

    static class_2561 method_43470(String string) { return new Content(string, null, List.of()); }

    static class_2561 method_43471(String key) { return new Content(null, key, List.of()); }

    static class_2561 method_43469(String key, Object... args) { return new Content(null, key, List.of(args)); }

    record Content(String literal, String key, List<Object> args) implements class_2561 {
        @Override public String toString() { return key != null ? "translation{key='" + key + "', args=" + args + "}" : "literal{" + literal + "}"; }
    }
}
