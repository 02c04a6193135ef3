/*
 * Item stub keeping only max count and max damage; as in the game, setting max damage forces max
 * count to 1, and the default hooks pass.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's item.Item: max count/damage, use, finish using, use on block. */
public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item placing each block (filled by class_1747). */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    @Override
    public class_1792 method_8389() { return this; }

    public int method_7882() { return maxCount; }

    public int getMaxDamage() { return maxDamage; }

    /** use: by default nothing happens. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** finishUsing. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }

    public int method_7881(class_1799 stack, class_1309 user) { return 0; }

    /** useOnBlock. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; this.maxCount = 1; return this; }
    }
}
