package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21.1's server.network.ServerPlayerEntity: a player on the server side. */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0f, profile);
        this.field_13995 = server;
    }

    @Override public MinecraftServer method_5682() { return field_13995; }
    @Override protected int method_5691() { return field_13995.method_3835(method_7334()); } // getPermissionLevel: from the op list

    /** onHandledScreenClosed: the open handler is closed (cursor stack returned) and dropped. */
    public void method_14247() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }

    /** openHandledScreen: closes the open handler, makes the factory's handler with the next sync id and, as the open-screen packet would, opens the screen on the local client. */
    public java.util.OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return java.util.OptionalInt.empty();
        if (field_7512 != null) method_14247();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return java.util.OptionalInt.empty();
        field_7512 = handler;
        if (net.fabricmc.fabric.impl.networking.LocalConnection.serverPlayer == this && net.fabricmc.fabric.impl.networking.LocalConnection.client != null) {
            class_3929.method_17541(handler.method_17358(), net.fabricmc.fabric.impl.networking.LocalConnection.client, screenHandlerSyncId, factory.method_5476());
            handler.method_7623(); // the initial contents
        }
        return java.util.OptionalInt.of(screenHandlerSyncId);
    }
    private int screenHandlerSyncId;

    /** tick: the open handler sends its contents and closes once it can no longer be used (method_7597). */
    @Override public void method_5773() {
        super.method_5773();
        if (field_7512 == null) return;
        field_7512.method_7623();
        if (!field_7512.method_7597(this)) method_7346();
    }

    /** closeHandledScreen: for the local player the client's matching screen closes too (which closes this one). */
    @Override public void method_7346() {
        class_310 c = net.fabricmc.fabric.impl.networking.LocalConnection.client;
        if (net.fabricmc.fabric.impl.networking.LocalConnection.serverPlayer == this && c != null && c.field_1724 != null && field_7512 != null
                && c.field_1724.field_7512 != null && c.field_1724.field_7512.field_7763 == field_7512.field_7763) c.field_1724.method_7346();
        if (field_7512 != null) method_14247();
    }

    /** copyFrom on respawn: keeps the inventory when alive; Fabric carries copyOnDeath attachments. */
    public void method_14203(class_3222 old, boolean alive) {
        if (alive) for (int i = 0; i < old.method_31548().method_5439(); i++) method_31548().method_5447(i, old.method_31548().method_5438(i));
        copyAttachmentsFrom(old, alive);
    }
}
