package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21.1's server.world.ServerWorld: the server's world with its saved states and particles. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private class_2338 spawnPos = new class_2338(0, 64, 0);

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
        this.persistentStateManager = new class_26(server.getSaveData().states, method_30349());
    }

    @Override public MinecraftServer method_8503() { return server; }
    public class_26 method_17983() { return persistentStateManager; } // getPersistentStateManager
    public class_2338 method_43126() { return spawnPos; } // getSpawnPos

    public class_1297 method_14190(UUID uuid) { // getEntity
        for (class_1297 e : entities) if (!e.method_31481() && e.method_5667().equals(uuid)) return e;
        return null;
    }
    @Override public List<class_3222> method_18456() { // getPlayers
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
        return out;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles
        particles.add(new SpawnedParticles(particle, x, y, z, count, dx, dy, dz, speed));
        return method_18456().size(); // the players it is sent to
    }

    /** Saves the entities as the game writes them (players and removed ones aside): type id, Pos, Rotation and the entity's own NBT. */
    public void saveEntities(List<class_2487> out) {
        out.clear();
        for (class_1297 e : entities) {
            class_2960 id = class_7923.field_41177.method_10221(e.method_5864());
            if (e instanceof class_1657 || e.method_31481() || id == null) continue;
            class_2487 nbt = e.method_5647(new class_2487());
            nbt.method_10582("id", id.toString());
            class_2499 pos = new class_2499(), rotation = new class_2499();
            for (double v : new double[] {e.method_23317(), e.method_23318(), e.method_23321()}) pos.add(class_2489.method_23241(v));
            rotation.add(class_2494.method_23244(e.method_36454()));
            rotation.add(class_2494.method_23244(e.method_36455()));
            nbt.method_10566("Pos", pos);
            nbt.method_10566("Rotation", rotation);
            out.add(nbt);
        }
    }

    /** Spawns saved entities again: the registered type creates each, its position and rotation are set, it reads its NBT and joins the world. */
    public void loadEntities(List<class_2487> saved) {
        for (class_2487 nbt : saved) {
            class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(nbt.method_10558("id")));
            class_1297 e = type == null ? null : type.method_5883(this);
            if (e == null) continue;
            class_2499 pos = nbt.method_10554("Pos", 6), rotation = nbt.method_10554("Rotation", 5);
            e.method_5808(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2), rotation.method_10604(0), rotation.method_10604(1));
            e.method_5651(nbt);
            method_8649(e);
        }
    }

    /** tick: time advances and the entities tick. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickTime();
        tickRandomBlocks();
        tickEntities();
    }
}
