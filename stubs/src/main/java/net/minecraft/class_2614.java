package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.entity.HopperBlockEntity: a 5-slot container block entity. */
public class class_2614 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> stacks = class_2371.method_10213(5, class_1799.field_8037);
    /** The players it is open for (onOpen adds, onClose removes), for callers to read. */
    public final java.util.List<class_1657> viewers = new java.util.ArrayList<>();

    public class_2614(class_2338 pos, class_2680 state) {
        super(class_2591.field_11888, pos, state);
    }

    /** getInventoryAt: the container block entity at the position, or null. */
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_1263 inventory ? inventory : null;
    }

    @Override public int method_5439() { return stacks.size(); }
    @Override public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }
    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(stacks, slot, amount); }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(stacks, slot); }
    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
    @Override public boolean method_5443(class_1657 player) { return !method_11015(); }
    @Override public void method_5448() { stacks.clear(); }
    @Override public void method_5435(class_1657 player) { viewers.add(player); } // onOpen
    @Override public void method_5432(class_1657 player) { viewers.remove(player); } // onClose
}
