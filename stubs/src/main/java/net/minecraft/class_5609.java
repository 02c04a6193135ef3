package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.model.ModelData: the root of a part tree under construction. */
public class class_5609 {
    private final class_5610 root = new class_5610(new class_5606(), class_5603.field_27701);

    public class_5610 method_32111() { return root; } // getRoot
}
