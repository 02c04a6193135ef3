package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.world.ClientWorld: the client's copy of the world. */
public class class_638 extends class_1937 {
    public class_638() { super(true); }

    public void method_53875(class_1297 entity) { method_8649(entity); } // addEntity
    /** tickEntities: time advances and the entities tick. */
    public void method_18116() {
        tickTime();
        tickEntities();
    }
}
