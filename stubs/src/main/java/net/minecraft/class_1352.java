package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.Goal: a behaviour the goal selector starts, ticks and stops. */
public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264(); // canStart
    public boolean method_6266() { return method_6264(); } // shouldContinue
    public boolean method_6267() { return true; } // canStop
    public void method_6269() {} // start
    public void method_6270() {} // stop
    public boolean method_38846() { return false; } // shouldRunEveryTick
    public void method_6268() {} // tick
    public void method_6265(EnumSet<class_4134> controls) { this.controls.clear(); this.controls.addAll(controls); } // setControls
    public EnumSet<class_4134> method_6271() { return controls; } // getControls

    /** Stand-in for Goal.Control. */
    public enum class_4134 {
        field_18405, // MOVE
        field_18406, // LOOK
        field_18407, // JUMP
        field_18408  // TARGET
    }
}
