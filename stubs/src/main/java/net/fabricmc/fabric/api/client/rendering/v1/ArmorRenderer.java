package net.fabricmc.fabric.api.client.rendering.v1;

/** Stand-in for Fabric API's ArmorRenderer. */
public interface ArmorRenderer {
}
