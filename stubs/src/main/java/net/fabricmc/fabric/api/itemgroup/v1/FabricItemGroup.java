package net.fabricmc.fabric.api.itemgroup.v1;

/** Stand-in for Fabric API's FabricItemGroup. */
public final class FabricItemGroup {
}
