package com.zenbetra.task;

import com.zenbetra.entity.ChudEntity;

import net.minecraft.class_3222;

/** Checks whether a chud lies within the server's simulation distance of a player. */
public final class ChudSimulationDistance {

    private ChudSimulationDistance() {
    }

    /**
     * Whether the given player is within simulation distance of the chud, measured in chunks. Compares whole chunk coordinates (Chebyshev distance) rather than raw block distance.
     */
    public static boolean isWithinRange(class_3222 player, ChudEntity chud) {
        // A chud whose method_37908() is a different instance from the player's is never in range;
        // this is a reference comparison, not equals().
        if (chud.method_37908() != player.method_37908()) {
            return false;
        }
        int simulationDistance = player.method_5682().method_3760().method_38651();
        // Shifting right by 4 floors to the chunk index, so negative blocks land correctly: block
        // -1 gives chunk -1 and block 33 gives chunk 2.
        int playerChunkX = player.method_31477() >> 4;
        int playerChunkZ = player.method_31479() >> 4;
        int chudChunkX = chud.method_31477() >> 4;
        int chudChunkZ = chud.method_31479() >> 4;
        int chebyshevDistance = Math.max(Math.abs(playerChunkX - chudChunkX), Math.abs(playerChunkZ - chudChunkZ));
        // The bound is inclusive, so a chud exactly simulationDistance chunks away on either axis
        // still counts.
        return chebyshevDistance <= simulationDistance;
    }
}
