package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.pathing.EntityNavigation: walks the mob in a straight line to its target. */
public class class_1408 {
    protected final class_1308 field_6684; // entity
    protected final class_1937 field_6677; // world
    private class_11 path;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 entity, class_1937 world) { this.field_6684 = entity; this.field_6677 = world; }

    /** findPathTo: a straight path, except to a target walled in by collidable blocks on its four sides (that path ends where the mob stands). */
    public class_11 method_6352(double x, double y, double z, int distance) {
        class_2338 t = class_2338.method_49637(x, y, z);
        boolean walled = true;
        for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) walled &= field_6677.method_8320(t.method_10069(d[0], 0, d[1])).method_26204().settings.collidable;
        return walled ? new class_11(field_6684.method_24515(), false) : new class_11(t, true);
    }
    public class_11 method_6349(class_1297 entity, int distance) { return method_6352(entity.method_23317(), entity.method_23318(), entity.method_23321(), distance); } // findPathTo

    public boolean method_6337(double x, double y, double z, double speed) { // startMovingTo
        return start(method_6352(x, y, z, 1), speed);
    }
    public boolean method_6335(class_1297 entity, double speed) { // startMovingTo
        return start(method_6349(entity, 1), speed);
    }
    /** The mob walks to the bottom centre of the path's target block. */
    private boolean start(class_11 p, double speed) {
        if (p == null) { method_6340(); return false; }
        class_2338 b = p.method_48();
        this.path = p; this.target = new class_243(b.method_10263() + 0.5, b.method_10264(), b.method_10260() + 0.5); this.speed = speed;
        return true;
    }

    public class_11 method_6345() { return path; } // getCurrentPath
    public boolean method_6357() { return path == null; } // isIdle
    public void method_6340() { path = null; target = null; } // stop

    /** tick: one step toward the target at movement speed × speed; done within 0.5 blocks. */
    public void method_6360() {
        if (path == null) return;
        class_243 pos = field_6684.method_19538();
        class_243 d = target.method_1020(pos);
        double dist = d.method_1033();
        if (dist < 0.5) { method_6340(); return; }
        double step = Math.min(dist, field_6684.method_26825(class_5134.field_23719) * speed);
        class_243 v = d.method_1021(step / dist);
        field_6684.method_18799(v);
        field_6684.method_36456((float) (Math.atan2(d.field_1350, d.field_1352) * 180.0 / Math.PI) - 90f);
    }
}
