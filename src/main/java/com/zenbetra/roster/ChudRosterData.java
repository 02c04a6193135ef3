/*
 * Holds a player's roster as an immutable record of Chud entries, named divisions, and a
 * proficiency level with its XP. Each with-method copies the affected list, edits the copy and
 * returns a new record, so callers must store the returned value. Entries point at divisions
 * through their optional divisionId, and removing a division also clears that id from its members.
 */
package com.zenbetra.roster;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * The player-bound roster: every Chud the player has tamed, plus the divisions and proficiency.
 * Stored as an attachment on the player.
 */
public record ChudRosterData(List<ChudRosterEntry> entries, List<ChudDivision> divisions, int level, int xp) {

    /**
     * Used when the player has no stored roster; level starts at 1 rather than 0, so the first
     * level-up needs 20 XP under ChudProficiency.
     */
    public static final ChudRosterData EMPTY = new ChudRosterData(List.of(), List.of(), 1, 0);

    public static final Codec<ChudRosterData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ChudRosterEntry.CODEC.listOf().fieldOf("Entries").forGetter(ChudRosterData::entries),
        ChudDivision.CODEC.listOf().fieldOf("Divisions").forGetter(ChudRosterData::divisions),
        Codec.INT.fieldOf("Level").forGetter(ChudRosterData::level),
        Codec.INT.fieldOf("Xp").forGetter(ChudRosterData::xp)
    ).apply(instance, ChudRosterData::new));

    /**
     * Appends without checking for an existing entry with the same chudUuid; a second add leaves
     * two rows, and findEntry then returns the earlier one.
     */
    public ChudRosterData withEntryAdded(ChudRosterEntry entry) {
        List<ChudRosterEntry> newEntries = new ArrayList<>(entries);
        newEntries.add(entry);
        return new ChudRosterData(newEntries, divisions, level, xp);
    }

    /**
     * Keeps list order and size; every entry whose chudUuid matches is swapped for the
     * replacement, and if none matches the result holds the same entries.
     */
    public ChudRosterData withEntryReplaced(UUID chudUuid, ChudRosterEntry replacement) {
        List<ChudRosterEntry> newEntries = new ArrayList<>(entries.size());
        for (ChudRosterEntry existing : entries) {
            newEntries.add(existing.chudUuid().equals(chudUuid) ? replacement : existing);
        }
        return new ChudRosterData(newEntries, divisions, level, xp);
    }

    public ChudRosterData withProficiency(int newLevel, int newXp) {
        return new ChudRosterData(entries, divisions, newLevel, newXp);
    }

    public ChudRosterData withDivisionAdded(ChudDivision division) {
        List<ChudDivision> newDivisions = new ArrayList<>(divisions);
        newDivisions.add(division);
        return new ChudRosterData(entries, newDivisions, level, xp);
    }

    /**
     * Besides dropping the division, clears divisionId on each entry that pointed at it, so those
     * Chuds fall back to their own sequence in resolveSequence instead of resolving to an empty
     * one.
     */
    public ChudRosterData withDivisionRemoved(UUID divisionId) {
        List<ChudDivision> newDivisions = new ArrayList<>();
        for (ChudDivision division : divisions) {
            if (!division.id().equals(divisionId)) newDivisions.add(division);
        }
        List<ChudRosterEntry> newEntries = new ArrayList<>(entries.size());
        for (ChudRosterEntry entry : entries) {
            newEntries.add(entry.divisionId().equals(Optional.of(divisionId))
                ? entry.withDivision(Optional.empty())
                : entry);
        }
        return new ChudRosterData(newEntries, newDivisions, level, xp);
    }

    public ChudRosterData withEntryRemoved(UUID chudUuid) {
        List<ChudRosterEntry> newEntries = new ArrayList<>(entries.size());
        for (ChudRosterEntry entry : entries) {
            if (!entry.chudUuid().equals(chudUuid)) newEntries.add(entry);
        }
        return new ChudRosterData(newEntries, divisions, level, xp);
    }

    public Optional<ChudRosterEntry> findEntry(UUID chudUuid) {
        for (ChudRosterEntry entry : entries) {
            if (entry.chudUuid().equals(chudUuid)) return Optional.of(entry);
        }
        return Optional.empty();
    }
}
