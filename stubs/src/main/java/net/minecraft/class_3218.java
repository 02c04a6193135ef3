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

    /** tick: time advances and the entities tick. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickTime();
        tickRandomBlocks();
        tickEntities();
    }
}
