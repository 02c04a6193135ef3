package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/** Stand-in for Minecraft 1.21.1's MinecraftServer: one overworld, the player manager, a task queue and saving. */
public class MinecraftServer {
    /** What a save holds: saved states by id, player data by UUID and the overworld's entities. A new server over the same SaveData loads them. */
    public static final class SaveData {
        public final Map<String, class_2487> states = new HashMap<>();
        public final Map<UUID, class_2487> players = new HashMap<>();
        public final List<class_2487> entities = new ArrayList<>();
    }

    private final SaveData saveData;
    private final class_3218 overworld;
    private final class_3324 playerManager;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /** The loot tables, loaded with the server (Fabric's LootTableEvents.MODIFY fires for each). */
    public final Map<net.minecraft.class_5321<net.minecraft.class_52>, net.minecraft.class_52> lootTables = net.minecraft.class_52.loadTables(null);
    /** Created with the server: creating it fires Fabric's CommandRegistrationCallback. */
    private final net.minecraft.class_2170 commandManager =
            new net.minecraft.class_2170(net.minecraft.class_2170.class_5364.field_25421, new net.minecraft.class_7157() {});

    public MinecraftServer() { this(new SaveData()); }

    public MinecraftServer(SaveData saveData) {
        this.saveData = saveData;
        this.overworld = new class_3218(this);
        this.playerManager = new class_3324(this);
        overworld.loadEntities(saveData.entities);
    }

    public SaveData getSaveData() { return saveData; }
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public class_3218 method_30002() { return overworld; } // getOverworld
    public net.minecraft.class_2170 method_3734() { return commandManager; } // getCommandManager
    public net.minecraft.class_2168 method_3739() { return new net.minecraft.class_2168(null, 4); } // getCommandSource: the console
    public int method_3835(com.mojang.authlib.GameProfile profile) { return playerManager.method_14569(profile) ? 4 : 0; } // getPermissionLevel
    public Iterable<class_3218> method_3738() { return List.of(overworld); } // getWorlds

    /** execute: runs the task at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** tick: queued tasks, then the worlds, then END_SERVER_TICK. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (class_3218 world : method_3738()) world.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** save: the players, the overworld's entities and every world's dirty states go into the SaveData. */
    public boolean method_3723(boolean suppressLogs, boolean flush, boolean force) {
        playerManager.method_14617();
        overworld.saveEntities(saveData.entities);
        for (class_3218 world : method_3738()) world.method_17983().method_125();
        return true;
    }
}
