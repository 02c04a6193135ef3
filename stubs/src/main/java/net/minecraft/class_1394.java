package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.WanderAroundGoal: a plain version with only what the mod calls. */
public class class_1394 extends class_1352 {
}
