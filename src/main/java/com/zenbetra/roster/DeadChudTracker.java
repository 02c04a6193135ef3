package com.zenbetra.roster;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Server-level record of Chud UUIDs that have died so the roster can be purged on next join.
 * Pairs with {@link ChudRosterService} — when a Chud dies we record its UUID;
 * when the owning player joins next we iterate the tracker and remove their roster entries for
 * any UUID that's in the set.
 */
public class DeadChudTracker extends class_18 {

    private static final String ID = "zenbetra_dead_chuds";
    /**
     * Holds only the UUIDs not yet purged from an owner's roster.
     */
    private final Set<UUID> deadChudUuids = new HashSet<>();

    public static final class_18.class_8645<DeadChudTracker> TYPE = new class_18.class_8645<>(
        DeadChudTracker::new,
        (nbt, registries) -> {
            DeadChudTracker tracker = new DeadChudTracker();
            // 8 is the NBT string tag type
            class_2499 list = nbt.method_10554("DeadChuds", 8);
            for (int i = 0; i < list.size(); i++) {
                // UUID.fromString throws on a malformed string, and the exception propagates out
                // of the loader.
                tracker.deadChudUuids.add(UUID.fromString(list.method_10608(i)));
            }
            return tracker;
        },
        class_4284.field_19212
    );

    public static DeadChudTracker get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE, ID);
    }

    public void recordDeath(UUID chudUuid) {
        deadChudUuids.add(chudUuid);
        // Called even when the UUID was already recorded.
        method_80();
    }

    /**
     * Returns an immutable copy, so callers can iterate while forget modifies the set.
     */
    public Set<UUID> snapshot() {
        return Set.copyOf(deadChudUuids);
    }

    /** Removes the UUID from the tracker once the corresponding roster entry has been deleted. */
    public void forget(UUID chudUuid) {
        // Only an actual removal triggers method_80.
        if (deadChudUuids.remove(chudUuid)) method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        // Written as strings under the same DeadChuds key the loader reads. Order follows the
        // HashSet and is not stable between saves.
        for (UUID uuid : deadChudUuids) list.add(class_2519.method_23256(uuid.toString()));
        nbt.method_10566("DeadChuds", list);
        return nbt;
    }
}
