package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.mob.PathAwareEntity. */
public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }

    /** isPanicking: an escape-danger goal is running. */
    public boolean method_52546() { return field_6201.method_19048().anyMatch(g -> g.getGoal() instanceof class_1374); }
}
