/*
 * Describes one tamed Chud as stored in the roster: its id and name, an optional division link, an
 * appearance snapshot, and its own task sequence with running, looping and following flags. The
 * record is immutable; each with-method builds a new instance that copies all eleven components
 * and changes one. A new component therefore has to be added to every constructor call here and to
 * CODEC.
 */
package com.zenbetra.roster;

import com.zenbetra.task.ChudTask;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_4844;

/**
 * One Chud's row in the player's roster. Apart from the {@code displayName}, the appearance fields
 * are a snapshot of the live entity for offline access. Sequence state (running, saved sequence,
 * looping) is the fallback used when the Chud's {@code divisionId} is empty — otherwise the
 * division wins. See {@link ChudDivision}.
 */
public record ChudRosterEntry(
    UUID chudUuid,
    String displayName,
    Optional<UUID> divisionId,
    boolean bald,
    int hairDyeColorId,
    String flowerId,
    boolean holdingHeart,
    List<ChudTask> savedSequence,
    boolean running,
    boolean looping,
    boolean following
) {
    /**
     * Every key is required on decode except two. DivisionId decodes to Optional.empty when
     * absent, and Following defaults to false, so data written without that key still loads.
     */
    public static final Codec<ChudRosterEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_4844.field_40825.fieldOf("ChudUuid").forGetter(ChudRosterEntry::chudUuid),
        Codec.STRING.fieldOf("DisplayName").forGetter(ChudRosterEntry::displayName),
        class_4844.field_40825.optionalFieldOf("DivisionId").forGetter(ChudRosterEntry::divisionId),
        Codec.BOOL.fieldOf("Bald").forGetter(ChudRosterEntry::bald),
        Codec.INT.fieldOf("HairDyeColorId").forGetter(ChudRosterEntry::hairDyeColorId),
        Codec.STRING.fieldOf("FlowerId").forGetter(ChudRosterEntry::flowerId),
        Codec.BOOL.fieldOf("HoldingHeart").forGetter(ChudRosterEntry::holdingHeart),
        ChudTask.CODEC.listOf().fieldOf("SavedSequence").forGetter(ChudRosterEntry::savedSequence),
        Codec.BOOL.fieldOf("Running").forGetter(ChudRosterEntry::running),
        Codec.BOOL.fieldOf("Looping").forGetter(ChudRosterEntry::looping),
        Codec.BOOL.optionalFieldOf("Following", false).forGetter(ChudRosterEntry::following)
    ).apply(instance, ChudRosterEntry::new));

    /**
     * Passing Optional.empty takes the Chud out of its division; the id is stored as given, with
     * no check that such a division exists.
     */
    public ChudRosterEntry withDivision(Optional<UUID> newDivisionId) {
        return new ChudRosterEntry(chudUuid, displayName, newDivisionId, bald, hairDyeColorId,
            flowerId, holdingHeart, savedSequence, running, looping, following);
    }

    public ChudRosterEntry withSequence(List<ChudTask> newSequence) {
        return new ChudRosterEntry(chudUuid, displayName, divisionId, bald, hairDyeColorId,
            flowerId, holdingHeart, newSequence, running, looping, following);
    }

    /**
     * Running and looping are set separately here; setSequenceState chains withRunning and
     * withLooping to change both at once.
     */
    public ChudRosterEntry withRunning(boolean newRunning) {
        return new ChudRosterEntry(chudUuid, displayName, divisionId, bald, hairDyeColorId,
            flowerId, holdingHeart, savedSequence, newRunning, looping, following);
    }

    public ChudRosterEntry withLooping(boolean newLooping) {
        return new ChudRosterEntry(chudUuid, displayName, divisionId, bald, hairDyeColorId,
            flowerId, holdingHeart, savedSequence, running, newLooping, following);
    }

    /**
     * Following is kept per entry, and resolveSequence reads it only when divisionId is empty.
     */
    public ChudRosterEntry withFollowing(boolean newFollowing) {
        return new ChudRosterEntry(chudUuid, displayName, divisionId, bald, hairDyeColorId,
            flowerId, holdingHeart, savedSequence, running, looping, newFollowing);
    }
}
