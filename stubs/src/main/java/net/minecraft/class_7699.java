package net.minecraft;

/** Stand-in for Minecraft 1.21.1's resource.featuretoggle.FeatureFlags. */
public class class_7699 {
    private static final class_7701 VANILLA = new class_7701();

    public static class_7701 method_45397() { return VANILLA; }
}
