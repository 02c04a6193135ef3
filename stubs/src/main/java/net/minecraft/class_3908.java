package net.minecraft;

/** Stand-in for Minecraft 1.21.1's screen.NamedScreenHandlerFactory: a handler factory with a title. */
public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
