package net.minecraft;

/** Stand-in for Minecraft 1.21.1's sound.BlockSoundGroup: volume, pitch and the hit sound. */
public class class_2498 {
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F, "block.stone.hit");
    public static final class_2498 field_11547 = new class_2498(1.0F, 1.0F, "block.wood.hit");
    public static final class_2498 field_17580 = new class_2498(1.0F, 1.0F, "block.crop.break");

    private final float volume;
    private final float pitch;
    private final class_3414 hitSound;

    public class_2498(float volume, float pitch, String hitSoundPath) {
        this.volume = volume;
        this.pitch = pitch;
        this.hitSound = class_3414.method_47908(class_2960.method_60655("minecraft", hitSoundPath));
    }

    public float method_10597() { return volume; }
    public float method_10599() { return pitch; }
    public class_3414 method_10596() { return hitSound; }
}
