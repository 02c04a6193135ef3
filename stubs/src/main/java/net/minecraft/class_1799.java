/*
 * Item stack stub whose only component is damage, held as a field.
 */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Stand-in for Minecraft 1.21.1's item.ItemStack: an item with count and damage (the only component kept). */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    /** CODEC: {id, count, damage} (the stand-in keeps damage as a plain field instead of a component map). */
    public static final Codec<class_1799> field_24671 = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("id").forGetter(s -> class_7923.field_41178.method_10221(s.method_7909()).toString()),
            Codec.INT.optionalFieldOf("count", 1).forGetter(class_1799::method_7947),
            Codec.INT.optionalFieldOf("damage", 0).forGetter(class_1799::method_7919)
    ).apply(i, (id, count, damage) -> {
        // An unknown id decodes to an empty air stack, where the game's codec fails on it.
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(class_2960.method_60654(id)).orElse(class_1802.field_8162), count);
        stack.damage = damage;
        return stack;
    }));

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { method_7939(count + amount); }
    public void method_7934(int amount) { method_7933(-amount); }

    /** decrementUnlessCreative. */
    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 p && p.method_31549().field_7477)) method_7934(amount);
    }

    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 out = method_46651(n);
        method_7934(n);
        return out;
    }

    public class_1799 method_7972() { return method_46651(count); }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.damage = damage;
        return c;
    }

    /** use: the item's use (right click in the air). */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }

    /** useOnBlock: the item's use on a block (nothing for an empty stack). */
    public class_1269 method_7981(class_1838 context) {
        return method_7960() ? class_1269.field_5811 : item.method_7884(context);
    }

    public int method_7914() { return method_7909().method_7882(); }
    public boolean method_7946() { return method_7914() > 1 && !method_7963(); }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public boolean method_31573(class_6862<class_1792> tag) { return class_7923.field_41178.isIn(tag, method_7909()); }

    public boolean method_7963() { return !method_7960() && item.getMaxDamage() > 0; }
    public int method_7919() { return damage; }
    /**
     * Only clamps at 0, where the game also caps damage at the item's max damage.
     */
    public void method_7974(int damage) { this.damage = Math.max(0, damage); }
    public int method_7936() { return method_7909().getMaxDamage(); }

    /** damage(amount, entity, slot): creative players take none; a stack at its max damage breaks. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // The slot argument is ignored, unbreaking is not applied and no break event is sent; the
        // game also damages stacks only on the server.
        if (!method_7963() || (entity instanceof class_1657 p && p.method_31549().field_7477)) return;
        method_7974(damage + amount);
        if (damage >= method_7936()) {
            method_7934(1);
            method_7974(0);
        }
    }

    /** areItemsAndComponentsEqual. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.damage == b.damage);
    }

    /** encodeAllowEmpty: {id, count, components: {minecraft:damage}}; empty gives an empty compound. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        if (method_7960()) return nbt;
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        if (damage > 0) {
            class_2487 components = new class_2487();
            components.method_10569("minecraft:damage", damage);
            nbt.method_10566("components", components);
        }
        return nbt;
    }

    /** fromNbtOrEmpty. */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        if (!nbt.method_10545("id")) return field_8037;
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10545("count") ? nbt.method_10550("count") : 1);
        stack.damage = nbt.method_10562("components").method_10550("minecraft:damage");
        return stack;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
