package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft 1.21.1's world.EntityView: entity lookups. */
public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate); // getEntitiesByClass
}
