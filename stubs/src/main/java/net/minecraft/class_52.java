package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;

/** Stand-in for Minecraft 1.21.1's loot.LootTable: pools rolled with the server's random. */
public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) { this.pools = List.copyOf(pools); }

    public static class_53 method_324() { return new class_53(); }

    /** Rolls every pool (vanilla generateLoot). */
    public List<class_1799> roll(class_5819 random) {
        // Unlike Minecraft's generateLoot, there is no loot context and no table functions, and
        // oversized stacks are not split.
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools) pool.addGeneratedLoot(out, random);
        return out;
    }

    /** The stand-in's vanilla chest tables, each built and passed through LootTableEvents.MODIFY as the server loads them. */
    public static Map<class_5321<class_52>, class_52> loadTables(class_7225.class_7874 registries) {
        // Minecraft's chest tables hold many entries; each one here has one roll of one item,
        // counted 1 to 2.
        Map<String, class_1792> vanilla = new LinkedHashMap<>();
        vanilla.put("chests/village/village_plains", class_1802.field_8861);
        vanilla.put("chests/village/village_armorer", class_1802.field_8868);
        vanilla.put("chests/simple_dungeon", class_1802.field_8324);
        Map<class_5321<class_52>, class_52> tables = new LinkedHashMap<>();
        vanilla.forEach((path, item) -> {
            class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("minecraft", path));
            class_53 builder = method_324().method_336(class_55.method_347().method_352(class_44.method_32448(1.0F))
                    .method_351(class_77.method_411(item).method_438(class_141.method_621(class_5662.method_32462(1.0F, 2.0F)))));
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, registries);
            tables.put(key, builder.method_338());
        });
        return tables;
    }

    /** Stand-in for LootTable.Builder. */
    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        /** pool(builder). */
        public class_53 method_336(class_55.class_56 pool) { pools.add(pool.method_355()); return this; }

        public class_52 method_338() { return new class_52(pools); }
    }
}
