/*
 * Hooks loot table building so each vanilla village chest table gets one extra pool of chud seeds.
 * The callback runs for every table as it is built, whatever its source. It returns early for any
 * table outside the village chest paths.
 */
package com.zenbetra.loot;

import com.zenbetra.registry.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_141;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;

/**
 * Adds 1-3 chud seeds to village chests via a lightweight loot pool modifier.
 */
public final class ModLootTables {
	private ModLootTables() {
	}

	public static void register() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			class_2960 id = key.method_29177();
			// Both the namespace and the path prefix must match, so tables from other namespaces
			// with a similar path are skipped.
			if (!id.method_12836().equals("minecraft") || !id.method_12832().startsWith("chests/village/")) {
				return;
			}
			// One roll of a single seed entry, with the stack count drawn from 1 to 3.
			class_55.class_56 pool = class_55.method_347()
					.method_352(class_44.method_32448(1.0F))
					.method_351(class_77.method_411(ModItems.CHUD_SEEDS)
							.method_438(class_141.method_621(class_5662.method_32462(1.0F, 3.0F))));
			tableBuilder.method_336(pool);
		});
	}
}
