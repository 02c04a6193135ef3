package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.random.Random: backed by java.util.Random. */
public interface class_5819 {
    float method_43057(); // nextFloat
    int method_43048(int bound); // nextInt
    double method_43058(); // nextDouble
    void method_43052(long seed); // setSeed

    static class_5819 method_43047() { return method_43049(new java.util.Random().nextLong()); } // create
    /**
     * This random has no cross-thread check, while Minecraft's checked random throws when it is
     * used from several threads.
     */
    static class_5819 method_43049(long seed) { // create(seed)
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            public float method_43057() { return r.nextFloat(); }
            public int method_43048(int bound) { return r.nextInt(bound); }
            public double method_43058() { return r.nextDouble(); }
            public void method_43052(long seed) { r.setSeed(seed); }
        };
    }
}
