package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.Identifier: a namespace and a path, written "namespace:path". */
public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            // Invalid characters throw IllegalArgumentException in this stub, whereas the game
            // throws its own InvalidIdentifierException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); } // of

    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); } // ofVanilla

    /** parse: "ns:path", or "path" in the minecraft namespace. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : new class_2960(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12836() { return namespace; } // getNamespace

    public String method_12832() { return path; } // getPath

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && namespace.equals(i.namespace) && path.equals(i.path); }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
