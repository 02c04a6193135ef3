package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.attribute.DefaultAttributeContainer: an entity type's base attribute values. */
public class class_5132 {
    final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) { this.baseValues = baseValues; }


    /** Stand-in for DefaultAttributeContainer.Builder. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        public class_5133 method_26867(class_6880<class_1320> a) { return method_26868(a, a.comp_349().method_6169()); } // add
        public class_5133 method_26868(class_6880<class_1320> a, double base) { baseValues.put(a, base); return this; } // add
        /**
         * Later adds still go through here, while Minecraft's builder throws once build has been
         * called.
         */
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(baseValues)); } // build
    }
}
