package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric Loader's launcher and the game's start: runs the mods' entrypoints named in
 * fabric.mod.json (main, then client) once per JVM, then starts a server with an overworld and an
 * integrated client, connects one player and ticks both sides. Tests drive the same class.
 */
public final class Launcher {
    private static boolean initialized;

    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;
    public final class_3244 handler;

    private Launcher(MinecraftServer server) {
        this.server = server;
        this.client = new class_310();
        client.field_1687 = new class_638();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        this.player = new class_3222(server, server.method_30002(), profile);
        client.field_1724 = new class_746(client, client.field_1687, profile);
        client.field_1687.method_53875(client.field_1724);
        LocalConnection.server = server;
        LocalConnection.client = client;
        LocalConnection.serverPlayer = player;
        server.method_3760().method_14570(player);
        this.handler = new class_3244(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(player, payload), server);
    }

    /** Starts a fresh server and client with one connected player. */
    public static Launcher start() {
        initialize(); // before the server exists: it loads loot tables and commands through the mods' callbacks
        return new Launcher(new MinecraftServer());
    }

    /** Starts a server over an earlier server's save (its players and saved states load from it). */
    public static Launcher start(MinecraftServer.SaveData save) {
        initialize();
        return new Launcher(new MinecraftServer(save));
    }

    /** Runs the entrypoints of every fabric.mod.json on the class path, as the loader does. */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        try {
            var mods = Launcher.class.getClassLoader().getResources("fabric.mod.json");
            JsonArray mains = new JsonArray();
            JsonArray clients = new JsonArray();
            while (mods.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints == null) continue;
                    if (entrypoints.has("main")) mains.addAll(entrypoints.getAsJsonArray("main"));
                    if (entrypoints.has("client")) clients.addAll(entrypoints.getAsJsonArray("client"));
                }
            }
            for (var name : mains) ((ModInitializer) create(name.getAsString())).onInitialize();
            for (var name : clients) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        } catch (Exception e) {
            throw new IllegalStateException("could not start the mods", e);
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** One game tick: the client (END_CLIENT_TICK), the client world, the server (its worlds, END_SERVER_TICK), then a frame. */
    public void tick() {
        client.method_1574();
        client.field_1687.method_18116();
        server.method_3748(() -> true);
        frame();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** One frame: the world (client.field_1769.drawn keeps it), the HUD callbacks, then the current screen at the mouse position. Returns what was drawn on the GUI. */
    public class_332 frame() {
        client.field_1769.method_22710(1.0F);
        class_332 context = new class_332(client);
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 1.0F);
        var window = client.method_22683();
        int mouseX = (int) (client.field_1729.method_1603() * window.method_4486() / window.method_4480());
        int mouseY = (int) (client.field_1729.method_1604() * window.method_4502() / window.method_4507());
        if (client.field_1755 != null) client.field_1755.method_25394(context, mouseX, mouseY, 1.0F);
        return context;
    }

    public class_3218 world() {
        return server.method_30002();
    }

    /** Disconnects the player: both DISCONNECT events fire, and the player is saved. */
    public void stop() {
        client.method_1507(null);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, server);
        server.method_3760().method_14611(player);
        server.method_3723(true, true, true);
    }

    public static void main(String[] args) {
        Launcher game = start();
        game.tick(20);
        game.stop();
    }
}
