package net.minecraft;

/** Stand-in for Minecraft 1.21.1's world.RaycastContext: a line from start to end. */
public class class_3959 {
    private final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end;
    }

    public class_243 method_17750() { return start; } // getStart
    public class_243 method_17747() { return end; } // getEnd

    /** Stand-in for RaycastContext.FluidHandling. */
    public enum class_242 {
        field_1348 // NONE
    }

    /** Stand-in for RaycastContext.ShapeType. */
    public enum class_3960 {
        field_17558, // COLLIDER
        field_17559  // OUTLINE
    }
}
