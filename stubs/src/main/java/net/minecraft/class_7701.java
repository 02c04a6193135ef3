package net.minecraft;

/** Stand-in for Minecraft 1.21.1's resource.featuretoggle.FeatureSet (feature toggles are not modelled). */
public final class class_7701 {
}
