package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.21.1's world.chunk.WorldChunk: a view of one 16×16 column of its world. */
public class class_2818 {
    private final class_1937 world;
    private final int x, z;

    public class_2818(class_1937 world, int x, int z) { this.world = world; this.x = x; this.z = z; }

    public Map<class_2338, class_2586> method_12214() { return world.blockEntitiesIn(x, z); } // getBlockEntities
}
