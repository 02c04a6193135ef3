package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.effect.StatusEffectInstance: an effect with duration (-1 = infinite) and amplifier. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.showParticles = showParticles; this.showIcon = showIcon;
    }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }

    public class_6880<class_1291> method_5579() { return type; } // getEffectType
    public int method_5578() { return amplifier; } // getAmplifier
    public int method_5584() { return duration; } // getDuration

    /** Counts the duration down; false once it has run out. */
    public boolean method_5585() { // update (simplified)
        if (duration == -1) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }
}
