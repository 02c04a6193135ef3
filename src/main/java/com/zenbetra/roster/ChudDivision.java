package com.zenbetra.roster;

import com.zenbetra.task.ChudTask;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_4844;

/**
 * A named division a Chud can belong to. The division's roster record carries the shared task
 * sequence + running state for every member Chud — a Chud that is in a division defers to the
 * division's sequence instead of its own.
 */
public record ChudDivision(
    UUID id,
    String name,
    List<ChudTask> savedSequence,
    boolean running,
    boolean looping,
    boolean following
) {
    /**
     * Following is optional and defaults to false, so records saved without it still decode. Every
     * other field is required, and a missing one fails the decode.
     */
    public static final Codec<ChudDivision> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_4844.field_40825.fieldOf("Id").forGetter(ChudDivision::id),
        Codec.STRING.fieldOf("Name").forGetter(ChudDivision::name),
        ChudTask.CODEC.listOf().fieldOf("SavedSequence").forGetter(ChudDivision::savedSequence),
        Codec.BOOL.fieldOf("Running").forGetter(ChudDivision::running),
        Codec.BOOL.fieldOf("Looping").forGetter(ChudDivision::looping),
        Codec.BOOL.optionalFieldOf("Following", false).forGetter(ChudDivision::following)
    ).apply(instance, ChudDivision::new));

    /**
     * Each with* returns a new record and keeps the id, so roster entries that point at this
     * division still match it.
     */
    public ChudDivision withName(String newName) {
        return new ChudDivision(id, newName, savedSequence, running, looping, following);
    }

    public ChudDivision withSequence(List<ChudTask> newSequence) {
        return new ChudDivision(id, name, newSequence, running, looping, following);
    }

    public ChudDivision withRunning(boolean newRunning) {
        return new ChudDivision(id, name, savedSequence, newRunning, looping, following);
    }

    public ChudDivision withLooping(boolean newLooping) {
        return new ChudDivision(id, name, savedSequence, running, newLooping, following);
    }

    public ChudDivision withFollowing(boolean newFollowing) {
        return new ChudDivision(id, name, savedSequence, running, looping, newFollowing);
    }
}
