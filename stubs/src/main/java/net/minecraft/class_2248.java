package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's block.Block: default state, its item, random ticks and drops (a plain drop list stands in for loot tables). */
public class class_2248 extends class_4970 implements class_1935 {
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = stateFor(Map.of());
    }

    class_2680 stateFor(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new class_2680(this, v));
    }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    @Override
    public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    /** hasRandomTicks. */
    protected boolean method_9542(class_2680 state) { return settings.randomTicks; }

    /** randomTick. */
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** canPlaceAt. */
    protected boolean method_9558(class_2680 state, class_1937 world, class_2338 pos) { return true; }

    /** The stacks this state drops when broken (vanilla: its loot table); by default its item. */
    protected List<class_1799> drops(class_2680 state) {
        class_1792 item = method_8389();
        return item == class_1802.field_8162 ? List.of() : List.of(new class_1799(item));
    }

    /** getDroppedStacks. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        return state.method_26204().drops(state);
    }

    /** dropStacks: drops what the state drops at its position. */
    public static void method_9610(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity) {
        if (world instanceof class_3218 serverWorld) {
            for (class_1799 stack : method_9609(state, serverWorld, pos, blockEntity, null, class_1799.field_8037)) method_9577(world, pos, stack);
        }
    }

    /** dropStack: an item entity near the block centre with the pickup delay. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        class_5819 r = world.method_8409();
        double x = pos.method_10263() + 0.5 + (r.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (r.method_43058() - 0.5) * 0.5 - 0.125;
        double z = pos.method_10260() + 0.5 + (r.method_43058() - 0.5) * 0.5;
        class_1542 entity = new class_1542(world, x, y, z, stack);
        entity.method_6988();
        world.method_8649(entity);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? "?" : id) + "}";
    }
}
