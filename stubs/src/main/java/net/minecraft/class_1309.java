package net.minecraft;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.LivingEntity: health, attributes, status effects, damage and death, hands, item use. */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    public int field_6213; // deathTime
    public float field_6241, field_6283; // headYaw, bodyYaw
    public boolean field_6252; // handSwinging
    private class_1282 recentDamageSource;
    private int lastDamageTime;
    private class_1268 activeHand;
    protected class_1799 field_6277 = class_1799.field_8037; // activeItemStack
    protected int field_6222; // itemUseTimeLeft

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = new class_5131(class_5135.method_26873(type));
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719).method_26867(class_5134.field_23728);
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}

    // ---- attributes and health
    public class_5131 method_6127() { return attributes; } // getAttributes
    public double method_26825(class_6880<class_1320> a) { return attributes.method_26852(a); } // getAttributeValue
    public float method_6032() { return health; } // getHealth
    public void method_6033(float h) { health = Math.max(0f, Math.min(h, method_6063())); } // setHealth
    public float method_6063() { return (float) method_26825(class_5134.field_23716); } // getMaxHealth
    public boolean method_29504() { return health <= 0f; } // isDead
    @Override public boolean method_5805() { return !method_31481() && health > 0f; }

    // ---- status effects
    public boolean method_6092(class_1293 effect) { // addStatusEffect (a new instance replaces the old one)
        // A second effect of the same type replaces the first outright and this always returns
        // true; the game instead upgrades the existing instance and can refuse effects the entity
        // is immune to.
        class_1293 old = effects.put(effect.method_5579(), effect);
        if (old != null) old.method_5579().comp_349().method_5562(attributes);
        effect.method_5579().comp_349().method_52520(attributes, effect.method_5578());
        method_6033(health);
        return true;
    }
    public boolean method_6059(class_6880<class_1291> type) { return effects.containsKey(type); } // hasStatusEffect
    public class_1293 method_6112(class_6880<class_1291> type) { return effects.get(type); } // getStatusEffect
    public boolean method_6016(class_6880<class_1291> type) { // removeStatusEffect
        class_1293 old = effects.remove(type);
        if (old == null) return false;
        type.comp_349().method_5562(attributes);
        method_6033(health);
        return true;
    }

    // ---- damage and death
    public boolean method_5643(class_1282 source, float amount) { // damage
        // The amount is subtracted as given, with no hurt cooldown and no armour or resistance
        // reduction, unlike the game.
        if (method_37908().field_9236 || method_29504() || method_31481()) return false;
        recentDamageSource = source;
        lastDamageTime = field_6012;
        method_6033(health - amount);
        if (method_29504()) method_6078(source);
        return true;
    }
    public class_1282 method_6081() { return recentDamageSource != null && field_6012 - lastDamageTime <= 40 ? recentDamageSource : null; } // getRecentDamageSource

    /** onDeath: drops loot (method_16077) and inventory, then tells the world (status 3). */
    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        dead = true;
        if (!method_37908().field_9236) {
            method_16077(source, source.method_5529() instanceof class_1657);
            method_16078();
            method_37908().method_8421(this, (byte) 3);
        }
    }
    protected void method_16077(class_1282 source, boolean causedByPlayer) {} // dropLoot (no loot tables in the stand-in)
    protected void method_16078() {} // dropInventory
    protected void method_6108() { // updatePostDeath: a dead mob is removed after 20 ticks (players stay until respawn)
        if (++field_6213 >= 20 && !method_31481() && !method_37908().field_9236 && !(this instanceof class_1657)) method_31472();
    }

    // ---- hands and item use
    public abstract class_1799 method_6118(class_1304 slot); // getEquippedStack
    public abstract void method_5673(class_1304 slot, class_1799 stack); // equipStack
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); } // setStackInHand
    /**
     * Only the flag is set here; the game also resets the swing progress and, on the server, tells
     * nearby players.
     */
    public void method_6104(class_1268 hand) { field_6252 = true; } // swingHand
    public void method_6103(class_1297 item, int count) {} // sendPickup (an animation packet in the game)
    public void method_6019(class_1268 hand) { // setCurrentHand: starts using the held item
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeHand = hand;
        field_6277 = stack;
        field_6222 = stack.method_7909().method_7881(stack, this);
    }
    public boolean method_6115() { return !field_6277.method_7960(); } // isUsingItem
    public class_1268 method_6058() { return activeHand == null ? class_1268.field_5808 : activeHand; } // getActiveHand
    public void method_6021() { field_6277 = class_1799.field_8037; field_6222 = 0; activeHand = null; } // clearActiveItem
    private void tickActiveItem() {
        if (!method_6115()) return;
        // Use ends when the hand holds any other stack object, even an equal copy; the game
        // compares items, not object identity.
        if (method_5998(method_6058()) != field_6277) { method_6021(); return; }
        if (--field_6222 <= 0) { // consumeItem
            class_1799 result = field_6277.method_7909().method_7861(field_6277, method_37908(), this);
            class_1268 hand = method_6058();
            method_6021();
            method_6122(hand, result);
        }
    }

    // ---- ticking
    @Override public float method_5791() { return field_6241; }
    @Override public void method_5847(float headYaw) { field_6241 = headYaw; }

    @Override public void method_5773() {
        super.method_5773();
        tickActiveItem();
        method_6007();
        if (method_29504()) method_6108();
    }

    @Override public void method_5670() { // baseTick: effects run down and end
        super.method_5670();
        for (Iterator<Map.Entry<class_6880<class_1291>, class_1293>> it = effects.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_6880<class_1291>, class_1293> e = it.next();
            if (!e.getValue().method_5585() && !method_37908().field_9236) {
                it.remove();
                e.getKey().comp_349().method_5562(attributes);
                method_6033(health);
            }
        }
    }

    /** tickMovement: AI on the server, then the entity moves by its velocity (no gravity or collisions; players are moved by their side). */
    public void method_6007() {
        if (!method_37908().field_9236 && !method_29504()) method_6023();
        if (this instanceof class_1657) return;
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        // Velocity shrinks by 0.546 on all three axes every tick; the game instead damps vertical
        // speed by 0.98 and adds gravity.
        method_18800(v.field_1352 * 0.546, v.field_1351 * 0.546, v.field_1350 * 0.546);
    }
    protected void method_6023() {} // tickNewAi
}
