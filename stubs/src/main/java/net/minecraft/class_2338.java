package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.BlockPos: integer block coordinates (equal by value). */
public class class_2338 {
    /**
     * Short lists throw and extras are dropped; vanilla's codec reports an error unless exactly
     * three ints are given.
     */
    public static final com.mojang.serialization.Codec<class_2338> field_25064 = com.mojang.serialization.Codec.INT.listOf()
            .xmap(a -> new class_2338(a.get(0), a.get(1), a.get(2)), p -> java.util.List.of(p.x, p.y, p.z)); // CODEC: [x, y, z]
    protected int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public static class_2338 method_49637(double x, double y, double z) { // ofFloored
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); } // add
    public class_2338 method_10074() { return method_10069(0, -1, 0); } // down
    public class_2338 method_10093(class_2350 d) { return method_10069(d.dx, d.dy, d.dz); } // offset
    /**
     * Always a fresh copy; vanilla returns itself when already immutable.
     */
    public class_2338 method_10062() { return new class_2338(x, y, z); } // toImmutable

    @Override public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    /** Stand-in for BlockPos.Mutable. */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; } // set
    }
}
