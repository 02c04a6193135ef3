package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.PrioritizedGoal: a goal with its priority and running flag. */
public class class_4135 extends class_1352 {
    /**
     * This stub keeps Object identity for equals and hashCode, while Minecraft's PrioritizedGoal
     * compares by the wrapped goal.
     */
    private final class_1352 goal;
    private final int priority;
    private boolean running;

    public class_4135(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }

    public boolean canBeReplacedBy(class_4135 other) { return method_6267() && other.priority < priority; } // canBeReplacedBy
    @Override public boolean method_6264() { return goal.method_6264(); }
    @Override public boolean method_6266() { return goal.method_6266(); }
    @Override public boolean method_6267() { return goal.method_6267(); }
    @Override public void method_6269() { if (!running) { running = true; goal.method_6269(); } }
    @Override public void method_6270() { if (running) { running = false; goal.method_6270(); } }
    @Override public void method_6268() { goal.method_6268(); }
    @Override public java.util.EnumSet<class_4134> method_6271() { return goal.method_6271(); }
    public boolean isRunning() { return running; }
    public int getPriority() { return priority; }
    public class_1352 getGoal() { return goal; }
}
