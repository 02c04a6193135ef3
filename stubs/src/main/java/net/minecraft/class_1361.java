package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.LookAtEntityGoal: now and then looks at the nearest entity of a class. */
public class class_1361 extends class_1352 {
    protected final class_1308 field_6486; // mob
    protected final Class<? extends class_1309> field_6485; // targetType
    protected final float field_6482; // range
    protected class_1297 field_6484; // target
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.field_6486 = mob; this.field_6485 = targetType; this.field_6482 = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        if (field_6486.method_59922().method_43057() >= 0.02f) return false;
        // The mob's attack target is not preferred here, unlike the game.
        field_6484 = null;
        double best = field_6482 * field_6482;
        for (class_1309 e : field_6486.method_37908().method_8390(field_6485, field_6486.method_5829().method_1014(field_6482), e -> e != field_6486)) {
            double d = field_6486.method_5858(e);
            if (d <= best) { best = d; field_6484 = e; }
        }
        return field_6484 != null;
    }
    @Override public boolean method_6266() {
        return field_6484.method_5805() && field_6486.method_5858(field_6484) <= field_6482 * field_6482 && lookTime > 0;
    }
    @Override public void method_6269() { lookTime = 40 + field_6486.method_59922().method_43048(40); }
    @Override public void method_6270() { field_6484 = null; }
    @Override public void method_6268() {
        field_6486.method_5988().method_6230(field_6484.method_23317(), field_6484.method_23320(), field_6484.method_23321(), 10f, field_6486.method_5978());
        lookTime--;
    }
}
