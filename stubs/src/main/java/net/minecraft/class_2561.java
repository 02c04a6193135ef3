package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.21.1's text.Text: a literal or a translation key with args, read in English (en_us). */
public interface class_2561 {
    /** The literal string, or the translation key (null for the other kind). */
    String literal();
    String key();
    List<Object> args();

    /** The literal, or the key's translation with its args filled in (a key without a translation reads as itself). */
    default String getString() { return key() != null ? Translations.translate(key(), args()) : literal(); }

    static class_2561 method_43470(String string) { return new Content(string, null, List.of()); }

    static class_2561 method_43471(String key) { return new Content(null, key, List.of()); }

    static class_2561 method_43469(String key, Object... args) { return new Content(null, key, List.of(args)); }

    record Content(String literal, String key, List<Object> args) implements class_2561 {
        @Override public String toString() { return key != null ? "translation{key='" + key + "', args=" + args + "}" : "literal{" + literal + "}"; }
    }

    /** The game's English language: every assets/<namespace>/lang/en_us.json on the class path, loaded once. */
    final class Translations {
        private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
        private static Map<String, String> loaded;

        private Translations() {}

        /** The translation with %s taking the args in order and %n$s the n-th; %% is a percent sign. */
        static String translate(String key, List<Object> args) {
            String format = load().get(key);
            if (format == null) return key;
            Matcher m = ARG.matcher(format);
            StringBuilder out = new StringBuilder();
            int next = 0;
            while (m.find()) {
                String value = "%";
                if (!"%".equals(m.group(2))) {
                    int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                    Object arg = index < args.size() ? args.get(index) : "";
                    value = arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
                }
                m.appendReplacement(out, Matcher.quoteReplacement(value));
            }
            return m.appendTail(out).toString();
        }

        private static synchronized Map<String, String> load() {
            if (loaded != null) return loaded;
            Map<String, String> map = new HashMap<>();
            try {
                for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    URI uri = url.toURI();
                    if ("jar".equals(uri.getScheme())) {
                        try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException open) { /* already open */ }
                    }
                    try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader reader = Files.newBufferedReader(lang)) {
                                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            return loaded = map;
        }
    }
}
