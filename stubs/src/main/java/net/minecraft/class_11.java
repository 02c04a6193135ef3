package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.pathing.Path: a straight path to a target block. */
public class class_11 {
    private final class_2338 target;
    private final boolean reachesTarget;

    public class_11(class_2338 target, boolean reachesTarget) { this.target = target; this.reachesTarget = reachesTarget; }

    public class_2338 method_48() { return target; } // getTarget
    public boolean method_21655() { return reachesTarget; } // reachesTarget
}
