/*
 * Mob base whose AI tick runs target goals, goals, navigation and look control, and whose movement
 * tick collects touching items.
 */
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.mob.MobEntity: goals, navigation, look control, equipment, loot pickup, attack. */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355(); // goalSelector
    protected final class_1355 field_6185 = new class_1355(); // targetSelector
    protected class_1333 field_6206; // lookControl
    protected class_1408 field_6189; // navigation
    private final class_1799[] handItems = {class_1799.field_8037, class_1799.field_8037};
    private final class_1799[] armorItems = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private boolean canPickUpLoot;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6206 = new class_1333(this);
        this.field_6189 = new class_1408(this, world);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() { return class_1309.method_26827(); } // createMobAttributes

    protected void method_5959() {} // initGoals
    public class_1408 method_5942() { return field_6189; } // getNavigation
    public class_1333 method_5988() { return field_6206; } // getLookControl
    public int method_5978() { return 40; } // getMaxLookPitchChange
    public void method_5941(class_7 type, float penalty) { pathfindingPenalties.put(type, penalty); } // setPathfindingPenalty
    public void method_5952(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; } // setCanPickUpLoot
    public boolean method_20820(class_1799 stack) { return true; } // canGather
    protected void method_5949(class_1542 item) { // loot: takes the stack into an empty main hand
        // Minecraft picks the equipment slot from the item and may swap out or drop current gear;
        // here only an empty main hand takes it.
        if (!handItems[0].method_7960()) return;
        handItems[0] = item.method_6983().method_7972();
        method_29499(item);
        method_6103(item, item.method_6983().method_7947());
        item.method_31472();
    }
    public void method_29499(class_1542 item) {} // triggerItemPickedUpByEntityCriteria

    public boolean method_6121(class_1297 target) { // tryAttack
        float damage = method_6127().method_45331(class_5134.field_23721) ? (float) method_26825(class_5134.field_23721) : 0f;
        return target instanceof class_1309 living && living.method_5643(method_48923().method_48830(this), damage);
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5805() ? method_5992(player, hand) : class_1269.field_5811; } // interact
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interactMob

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> handItems[0];
            case field_6171 -> handItems[1];
            default -> armorItems[slot.armorIndex];
        };
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> handItems[0] = stack;
            case field_6171 -> handItems[1] = stack;
            default -> armorItems[slot.armorIndex] = stack;
        }
    }

    @Override protected void method_6023() { // tickNewAi
        field_6185.method_6275();
        field_6201.method_6275();
        field_6189.method_6360();
        field_6206.method_6231();
    }

    @Override public void method_6007() { // tickMovement: then picks up items it touches
        super.method_6007();
        // There is no mobGriefing game rule check here, unlike Minecraft's pickup.
        if (method_37908().field_9236 || !canPickUpLoot || !method_5805()) return;
        for (class_1542 item : method_37908().method_8390(class_1542.class, method_5829().method_1009(1.0, 0.0, 1.0), e -> true)) {
            if (!item.method_31481() && !item.method_6983().method_7960() && !item.method_6977() && method_20820(item.method_6983())) method_5949(item);
        }
    }

    /**
     * Only CanPickUpLoot is saved; Minecraft also writes hand and armor items.
     */
    @Override protected void method_5652(class_2487 nbt) { super.method_5652(nbt); nbt.method_10556("CanPickUpLoot", canPickUpLoot); }
    @Override protected void method_5749(class_2487 nbt) { super.method_5749(nbt); if (nbt.method_10545("CanPickUpLoot")) canPickUpLoot = nbt.method_10577("CanPickUpLoot"); }
}
