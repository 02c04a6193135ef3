package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.BlockEntityProvider: a block that makes a block entity for its position. */
public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
