package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.attribute.AttributeContainer: an entity's attribute instances. */
public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new HashMap<>();

    public class_5131(class_5132 defaults) {
        // Every default attribute gets its instance up front; Minecraft makes instances on first
        // request.
        defaults.baseValues.forEach((a, v) -> instances.put(a, new class_1324(a, v)));
    }

    public class_1324 method_45329(class_6880<class_1320> attribute) { return instances.get(attribute); } // getCustomInstance
    public boolean method_45331(class_6880<class_1320> attribute) { return instances.containsKey(attribute); } // hasAttribute
    public double method_26852(class_6880<class_1320> attribute) { // getValue
        class_1324 i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349().method_26830());
        return i.method_6194();
    }
}
