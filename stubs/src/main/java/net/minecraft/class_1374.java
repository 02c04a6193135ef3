package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.EscapeDangerGoal: a mob hurt in the last 40 ticks runs to a random spot. */
public class class_1374 extends class_1352 {
    protected final class_1314 field_6549; // mob
    protected final double field_6548; // speed
    protected double field_6547, field_6546, field_6550; // targetX, targetY, targetZ

    public class_1374(class_1314 mob, double speed) { this.field_6549 = mob; this.field_6548 = speed; method_6265(EnumSet.of(class_4134.field_18405)); }

    protected boolean method_42648() { return field_6549.method_6081() != null; } // isInDanger

    @Override public boolean method_6264() {
        if (!method_42648()) return false;
        class_5819 r = field_6549.method_59922();
        field_6547 = field_6549.method_23317() + r.method_43048(11) - 5;
        field_6546 = field_6549.method_23318();
        field_6550 = field_6549.method_23321() + r.method_43048(11) - 5;
        return true;
    }
    @Override public boolean method_6266() { return !field_6549.method_5942().method_6357(); }
    @Override public void method_6269() { field_6549.method_5942().method_6337(field_6547, field_6546, field_6550, field_6548); }
}
