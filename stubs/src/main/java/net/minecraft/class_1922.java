package net.minecraft;

/** Stand-in for Minecraft 1.21.1's world.BlockView: the view a block state's hardness is read in. */
public interface class_1922 {
}
