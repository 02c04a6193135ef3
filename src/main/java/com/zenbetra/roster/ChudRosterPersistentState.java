/*
 * Keeps one roster per owner UUID in a map that is read from and written to an NBT compound under
 * the "Rosters" key through one map codec. get(server) passes fromNbt and the no-argument
 * constructor to a server lookup keyed by ID, so saved data loads through fromNbt and a new state
 * starts empty. Lookups fall back to ChudRosterData.EMPTY, and set replaces an owner's entry and
 * then calls method_80.
 */
package com.zenbetra.roster;

import com.mojang.serialization.Codec;
import com.zenbetra.ZenbeTra;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

public class ChudRosterPersistentState extends class_18 {
    private static final String ID = "zenbetra_chud_roster";
    private static final Codec<Map<UUID, ChudRosterData>> MAP_CODEC = Codec.unboundedMap(class_4844.field_40825, ChudRosterData.CODEC);

    private final Map<UUID, ChudRosterData> rosters = new HashMap<>();

    public static ChudRosterPersistentState get(MinecraftServer server) {
        return server.method_30002()
                .method_17983()
                .method_17924(
                        ChudRosterPersistentState::fromNbt,
                        ChudRosterPersistentState::new,
                        ID
                );
    }

    private static ChudRosterPersistentState fromNbt(class_2487 nbt) {
        ChudRosterPersistentState state = new ChudRosterPersistentState();
        // A missing "Rosters" entry starts the state with no rosters. Owners whose roster does not
        // parse are logged and skipped; the others still load.
        Map<UUID, ChudRosterData> parsed = MAP_CODEC
                .parse(class_2509.field_11560, nbt.method_10562("Rosters"))
                .resultOrPartial(ZenbeTra.LOGGER::error)
                .orElseGet(Map::of);
        state.rosters.putAll(parsed);
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // If encoding fails, an empty compound is written under "Rosters" instead.
        class_2487 encoded = (class_2487) MAP_CODEC
                .encodeStart(class_2509.field_11560, this.rosters)
                .result()
                .orElseGet(class_2487::new);
        nbt.method_10566("Rosters", encoded);
        return nbt;
    }

    public ChudRosterData get(UUID ownerUuid) {
        // A missing owner gets the shared EMPTY value without storing it, so a change only
        // persists after set is called.
        return rosters.getOrDefault(ownerUuid, ChudRosterData.EMPTY);
    }

    public void set(UUID ownerUuid, ChudRosterData data) {
        // A repeated owner UUID overwrites the earlier roster.
        rosters.put(ownerUuid, data);
        method_80();
    }
}
