package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.AbstractBlock: holds the block settings. */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** Stand-in for AbstractBlock.Settings: the few properties the stand-in blocks act on. */
    public static class class_2251 {
        boolean collidable = true;
        boolean randomTicks;
        float hardness = 1.0F;
        class_2498 sounds = class_2498.field_11544;
        class_3619 pistonBehavior = class_3619.field_15972;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_9634() { collidable = false; return this; }
        public class_2251 method_9640() { randomTicks = true; return this; }
        /**
         * Only hardness drops to zero here, while Minecraft's breakInstantly also sets blast
         * resistance to zero.
         */
        public class_2251 method_9618() { hardness = 0.0F; return this; }
        public class_2251 method_9626(class_2498 sounds) { this.sounds = sounds; return this; }
        public class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }
    }
}
