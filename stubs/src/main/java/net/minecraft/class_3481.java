package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.tag.BlockTags: tag keys (members bound by class_2246). */
public class class_3481 {
    public static final class_6862<class_2248> field_15480 = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", "small_flowers"));
}
