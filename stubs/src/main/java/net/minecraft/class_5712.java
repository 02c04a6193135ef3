package net.minecraft;

/** Stand-in for Minecraft 1.21.1's world.event.GameEvent: named game events. */
public class class_5712 {
    public static final class_6880<class_5712> field_28735 = class_6880.method_40223(new class_5712("drink"));
    private final String name;

    public class_5712(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
