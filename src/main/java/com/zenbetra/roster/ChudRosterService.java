/*
 * Applies each roster change for a player on the server by reading the attachment through get,
 * transforming the immutable ChudRosterData, and storing the result with setAttached. Each method
 * reads once, so lambdas that write inside ifPresent use the snapshot taken at the start. The
 * three methods taking both a chudUuid and a divisionId act on the Chud whenever its id is
 * present. resolveSequence merges an entry with its division for reading, and register installs
 * the join hook that prunes dead Chuds.
 */
package com.zenbetra.roster;

import com.zenbetra.entity.ChudEntity;
import com.zenbetra.registry.ModAttachments;
import com.zenbetra.task.ChudTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Server-side mutation API for the roster. All changes load the current attachment data, apply a
 * pure transformation, and write it back. Entries for Chuds recorded in {@link DeadChudTracker}
 * are purged on the player's next join.
 */
public final class ChudRosterService {

    private ChudRosterService() {}

    /**
     * Returns ChudRosterData.EMPTY, not null, for a player with no attachment, so callers can
     * chain with-methods directly.
     */
    public static ChudRosterData get(class_3222 player) {
        return player.getAttachedOrElse(ModAttachments.CHUD_ROSTER, ChudRosterData.EMPTY);
    }

    /**
     * The new entry comes from snapshotOf, so it starts with no division, an empty sequence and
     * all flags false; the add does not check for an existing entry for this Chud.
     */
    public static void addTamedChud(class_3222 owner, ChudEntity chud, String displayName) {
        ChudRosterData current = get(owner);
        ChudRosterEntry entry = snapshotOf(chud, displayName);
        owner.setAttached(ModAttachments.CHUD_ROSTER, current.withEntryAdded(entry));
    }

    public static void refreshSnapshot(class_3222 owner, ChudEntity chud) {
        ChudRosterData current = get(owner);
        // Only updates a Chud already on the roster; an unknown Chud is ignored rather than added.
        current.findEntry(chud.method_5667()).ifPresent(existing -> {
            // snapshotOf resets division, sequence and flags, so each stored value is copied back
            // on; dropping any of these calls would wipe that state on every refresh. The stored
            // display name is reused.
            ChudRosterEntry refreshed = snapshotOf(chud, existing.displayName())
                .withDivision(existing.divisionId())
                .withSequence(existing.savedSequence())
                .withRunning(existing.running())
                .withLooping(existing.looping())
                .withFollowing(existing.following());
            owner.setAttached(ModAttachments.CHUD_ROSTER,
                current.withEntryReplaced(chud.method_5667(), refreshed));
        });
    }

    public static void removeChud(class_3222 owner, UUID chudUuid) {
        owner.setAttached(ModAttachments.CHUD_ROSTER, get(owner).withEntryRemoved(chudUuid));
    }

    /**
     * Example: at level 1 with 15 XP, adding 10 gives 25, which covers the 20 needed for level 2
     * and leaves 5; level 2 needs 40, so the result is level 2 with 5 XP.
     */
    public static void addProficiencyXp(class_3222 player, int amount) {
        ChudRosterData current = get(player);
        ChudProficiency.LevelAndXp updated = ChudProficiency.addXp(current.level(), current.xp(), amount);
        player.setAttached(ModAttachments.CHUD_ROSTER, current.withProficiency(updated.level(), updated.xp()));
    }

    /**
     * Writes the values as given, without the MAX_LEVEL cap or rollover that addXp applies.
     */
    public static void setProficiency(class_3222 player, int level, int xp) {
        player.setAttached(ModAttachments.CHUD_ROSTER, get(player).withProficiency(level, xp));
    }

    /**
     * Each call makes a division with a fresh random UUID, an empty sequence and all flags false;
     * names may repeat, since only the UUID identifies a division.
     */
    public static void createDivision(class_3222 player, String name) {
        ChudRosterData current = get(player);
        player.setAttached(ModAttachments.CHUD_ROSTER,
            current.withDivisionAdded(new ChudDivision(UUID.randomUUID(), name, List.of(), false, false, false)));
    }

    /**
     * Unlike replaceDivision, this writes the attachment even when no division matches, storing
     * the same contents.
     */
    public static void renameDivision(class_3222 player, UUID divisionId, String newName) {
        ChudRosterData current = get(player);
        List<ChudDivision> newDivisions = new ArrayList<>(current.divisions().size());
        for (ChudDivision division : current.divisions()) {
            newDivisions.add(division.id().equals(divisionId) ? division.withName(newName) : division);
        }
        player.setAttached(ModAttachments.CHUD_ROSTER,
            new ChudRosterData(current.entries(), newDivisions, current.level(), current.xp()));
    }

    public static void deleteDivision(class_3222 player, UUID divisionId) {
        player.setAttached(ModAttachments.CHUD_ROSTER, get(player).withDivisionRemoved(divisionId));
    }

    /**
     * Does nothing for a Chud not on the roster. An id with no matching division makes
     * resolveSequence return an empty, stopped sequence for this Chud.
     */
    public static void assignChudDivision(class_3222 player, UUID chudUuid, Optional<UUID> divisionId) {
        ChudRosterData current = get(player);
        current.findEntry(chudUuid).ifPresent(entry ->
            player.setAttached(ModAttachments.CHUD_ROSTER,
                current.withEntryReplaced(chudUuid, entry.withDivision(divisionId))));
    }

    /**
     * Saves a sequence snapshot. If {@code chudUuid} is present the sequence is saved to that
     * roster entry; otherwise, if {@code divisionId} is present, it is saved to that division (the
     * shared sequence for all members).
     */
    public static void saveSequence(class_3222 player, Optional<UUID> chudUuid, Optional<UUID> divisionId, List<ChudTask> tasks) {
        // When chudUuid is present but the Chud is not on the roster, nothing is saved and
        // divisionId is not tried; with both ids empty the call does nothing.
        ChudRosterData current = get(player);
        if (chudUuid.isPresent()) {
            current.findEntry(chudUuid.get()).ifPresent(entry ->
                player.setAttached(ModAttachments.CHUD_ROSTER,
                    current.withEntryReplaced(chudUuid.get(), entry.withSequence(tasks))));
        } else if (divisionId.isPresent()) {
            replaceDivision(player, current, divisionId.get(), division -> division.withSequence(tasks));
        }
    }

    public static void setSequenceState(class_3222 player, Optional<UUID> chudUuid, Optional<UUID> divisionId, boolean running, boolean looping) {
        ChudRosterData current = get(player);
        if (chudUuid.isPresent()) {
            current.findEntry(chudUuid.get()).ifPresent(entry ->
                player.setAttached(ModAttachments.CHUD_ROSTER,
                    current.withEntryReplaced(chudUuid.get(),
                        entry.withRunning(running).withLooping(looping))));
        } else if (divisionId.isPresent()) {
            replaceDivision(player, current, divisionId.get(), division ->
                division.withRunning(running).withLooping(looping));
        }
    }

    public static void setFollowing(class_3222 player, Optional<UUID> chudUuid, Optional<UUID> divisionId, boolean following) {
        ChudRosterData current = get(player);
        if (chudUuid.isPresent()) {
            current.findEntry(chudUuid.get()).ifPresent(entry ->
                player.setAttached(ModAttachments.CHUD_ROSTER,
                    current.withEntryReplaced(chudUuid.get(), entry.withFollowing(following))));
        } else if (divisionId.isPresent()) {
            replaceDivision(player, current, divisionId.get(), division -> division.withFollowing(following));
        }
    }

    /**
     * Writes back only when a division with this id was found, so an unknown id leaves the
     * attachment untouched.
     */
    private static void replaceDivision(class_3222 player, ChudRosterData current, UUID divisionId, UnaryOperator<ChudDivision> update) {
        List<ChudDivision> newDivisions = new ArrayList<>(current.divisions().size());
        boolean changed = false;
        for (ChudDivision division : current.divisions()) {
            if (division.id().equals(divisionId)) {
                newDivisions.add(update.apply(division));
                changed = true;
            } else {
                newDivisions.add(division);
            }
        }
        if (changed) {
            player.setAttached(ModAttachments.CHUD_ROSTER,
                new ChudRosterData(current.entries(), newDivisions, current.level(), current.xp()));
        }
    }

    /**
     * Resolves the effective sequence + state for a Chud: division membership wins when present.
     * Falls back to the Chud's own snapshot when {@code divisionId} is empty.
     */
    public static ResolvedSequence resolveSequence(ChudRosterData data, ChudRosterEntry entry) {
        // A division id with no matching division yields an empty sequence with all flags false;
        // the entry's own sequence is not used as a fallback.
        if (entry.divisionId().isPresent()) {
            return data.divisions().stream()
                .filter(division -> division.id().equals(entry.divisionId().get()))
                .findFirst()
                .map(division -> new ResolvedSequence(
                    division.savedSequence(), division.running(), division.looping(), division.following()))
                .orElse(new ResolvedSequence(List.of(), false, false, false));
        }
        return new ResolvedSequence(entry.savedSequence(), entry.running(), entry.looping(), entry.following());
    }

    public record ResolvedSequence(List<ChudTask> savedSequence, boolean running, boolean looping, boolean following) {}

    /**
     * Captures only identity and appearance; bald is the inverse of isHairVisible, and flowerId
     * comes from class_7923.field_41175.method_10221 for the head flower, or is an empty string
     * when getHeadFlower is empty.
     */
    private static ChudRosterEntry snapshotOf(ChudEntity chud, String displayName) {
        String flowerId = chud.getHeadFlower()
            .map(block -> class_7923.field_41175.method_10221(block).toString())
            .orElse("");

        return new ChudRosterEntry(
            chud.method_5667(),
            displayName,
            Optional.empty(),
            !chud.isHairVisible(),
            chud.getHairDyeColor().method_7789(),
            flowerId,
            chud.isHoldingHeart(),
            List.of(),
            false, false, false
        );
    }

    /**
     * Registers a player-join hook that drops roster entries for Chuds recorded as dead in the
     * {@link DeadChudTracker}, and forgets those UUIDs in the tracker.
     */
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            DeadChudTracker tracker = DeadChudTracker.get(server);
            ChudRosterData current = get(player);
            ChudRosterData updated = current;
            // tracker.snapshot returns a copy, so forgetting inside the loop does not disturb
            // iteration. A UUID is forgotten only when this player's roster held it, so dead Chuds
            // of other players stay recorded until their owners join.
            for (UUID chudUuid : tracker.snapshot()) {
                if (updated.findEntry(chudUuid).isPresent()) {
                    updated = updated.withEntryRemoved(chudUuid);
                    tracker.forget(chudUuid);
                }
            }
            // Each withEntryRemoved returns a new record, so a changed reference means at least
            // one removal; otherwise the attachment is not rewritten.
            if (updated != current) {
                player.setAttached(ModAttachments.CHUD_ROSTER, updated);
            }
        });
    }
}
