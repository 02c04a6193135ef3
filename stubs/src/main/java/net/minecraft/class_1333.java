package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.control.LookControl: turns the mob's head toward a point. */
public class class_1333 {
    protected final class_1308 field_6241; // entity
    private double x, y, z;
    private float maxYawChange, maxPitchChange;
    private int lookAtTimer;

    public class_1333(class_1308 entity) { this.field_6241 = entity; }

    public void method_6226(class_1297 e, float maxYaw, float maxPitch) { method_6230(e.method_23317(), e.method_23320(), e.method_23321(), maxYaw, maxPitch); } // lookAt
    public void method_6230(double x, double y, double z, float maxYaw, float maxPitch) { // lookAt
        this.x = x; this.y = y; this.z = z; this.maxYawChange = maxYaw; this.maxPitchChange = maxPitch; this.lookAtTimer = 2;
    }
    protected boolean method_20433() { return true; } // shouldStayHorizontal

    public void method_6231() { // tick
        if (method_20433()) field_6241.method_36457(0f);
        // When the timer runs out the head stays where it is; the game turns it back toward the
        // body.
        if (lookAtTimer <= 0) return;
        lookAtTimer--;
        double dx = x - field_6241.method_23317(), dy = y - field_6241.method_23320(), dz = z - field_6241.method_23321();
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90f;
        float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
        field_6241.method_5847(turn(field_6241.method_5791(), yaw, maxYawChange));
        field_6241.method_36457(turn(field_6241.method_36455(), pitch, maxPitchChange));
    }
    private static float turn(float from, float to, float max) {
        float d = class_3532.method_15393(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }
}
