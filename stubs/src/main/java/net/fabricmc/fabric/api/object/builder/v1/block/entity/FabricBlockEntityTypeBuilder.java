package net.fabricmc.fabric.api.object.builder.v1.block.entity;

/** Stand-in for Fabric API's FabricBlockEntityTypeBuilder. */
public final class FabricBlockEntityTypeBuilder {
}
