package net.fabricmc.fabric.api.object.builder.v1.entity;

/** Stand-in for Fabric API's FabricDefaultAttributeRegistry. */
public final class FabricDefaultAttributeRegistry {
}
