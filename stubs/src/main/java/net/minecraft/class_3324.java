package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.21.1's server.PlayerManager: the online players, their saving/loading and respawn. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private int simulationDistance = 10;

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; } // getPlayerList
    public class_3222 method_14602(UUID uuid) { // getPlayer
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
    private final java.util.Set<UUID> operators = new java.util.HashSet<>();
    public void method_14582(com.mojang.authlib.GameProfile profile) { operators.add(profile.getId()); } // addToOperators
    public boolean method_14569(com.mojang.authlib.GameProfile profile) { return operators.contains(profile.getId()); } // isOperator
    public int method_38651() { return simulationDistance; } // getSimulationDistance

    /** onPlayerConnect: reads the player's saved data, lists it and puts it in its world. */
    public void method_14570(class_3222 player) {
        class_2487 saved = server.getSaveData().players.get(player.method_5667());
        if (saved != null) player.method_5651(saved);
        players.add(player);
        player.method_37908().method_8649(player);
    }

    /** remove: saves the player and takes it out of the list and world. */
    public void method_14611(class_3222 player) {
        method_14577(player);
        players.remove(player);
        player.method_31472();
    }

    protected void method_14577(class_3222 player) { server.getSaveData().players.put(player.method_5667(), player.method_5647(new class_2487())); } // savePlayerData
    public void method_14617() { for (class_3222 p : players) method_14577(p); } // saveAllPlayers

    /** respawnPlayer: a new player entity with the same profile replaces the old one. */
    public class_3222 method_14556(class_3222 old, boolean alive) {
        players.remove(old);
        old.method_31472();
        class_3218 world = server.method_30002();
        class_3222 fresh = new class_3222(server, world, old.method_7334());
        fresh.method_14203(old, alive);
        players.add(fresh);
        world.method_8649(fresh);
        return fresh;
    }
}
