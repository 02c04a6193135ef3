/*
 * Holds only a name and texture per cached layer; Minecraft's layers also carry shader, vertex
 * format and draw state.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.render.RenderLayer: a named layer bound to a texture, one instance per name and texture. */
public class class_1921 {
    private static final Map<String, class_1921> CACHE = new HashMap<>();
    public final String name;
    public final class_2960 texture;

    private class_1921(String name, class_2960 texture) { this.name = name; this.texture = texture; }

    private static class_1921 of(String name, class_2960 texture) {
        return CACHE.computeIfAbsent(name + "|" + texture, k -> new class_1921(name, texture));
    }

    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout_no_cull", texture); }

    public static class_1921 method_23576(class_2960 texture) { return of("entity_cutout", texture); }

    public static class_1921 method_25448(class_2960 texture) { return of("armor_cutout_no_cull", texture); }

    public static class_1921 method_23028(class_2960 texture) { return of("text", texture); }

    @Override public String toString() { return name + "(" + texture + ")"; }
}
