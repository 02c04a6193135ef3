package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.WanderAroundGoal: now and then walks to a random nearby spot. */
public class class_1394 extends class_1352 {
    protected final class_1314 field_6566; // mob
    protected final double field_6567; // speed
    protected double field_6563, field_6562, field_6561; // targetX, targetY, targetZ

    public class_1394(class_1314 mob, double speed) { this.field_6566 = mob; this.field_6567 = speed; method_6265(EnumSet.of(class_4134.field_18405)); }

    @Override public boolean method_6264() {
        if (field_6566.method_59922().method_43048(120) != 0) return false;
        class_5819 r = field_6566.method_59922();
        // A random offset at the mob's own height, not the game's search for a reachable spot.
        field_6563 = field_6566.method_23317() + r.method_43048(21) - 10;
        field_6562 = field_6566.method_23318();
        field_6561 = field_6566.method_23321() + r.method_43048(21) - 10;
        return true;
    }
    @Override public boolean method_6266() { return !field_6566.method_5942().method_6357(); }
    @Override public void method_6269() { field_6566.method_5942().method_6337(field_6563, field_6562, field_6561, field_6567); }
    @Override public void method_6270() { field_6566.method_5942().method_6340(); }
}
