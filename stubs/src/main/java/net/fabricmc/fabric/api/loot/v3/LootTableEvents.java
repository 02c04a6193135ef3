package net.fabricmc.fabric.api.loot.v3;

/** Stand-in for Fabric API's LootTableEvents. */
public final class LootTableEvents {
}
