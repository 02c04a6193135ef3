/*
 * Carries a client request to replace a chud's or a division's whole task queue with the list
 * sent. The full list travels in one message rather than one task at a time.
 */
package com.zenbetra.network;

import com.zenbetra.task.ChudTask;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S: save the whole queue to a chud (chudUuid filled) or a division (divisionId
 * filled) at once.
 */
public record SaveTaskSequencePayload(Optional<UUID> chudUuid, Optional<UUID> divisionId,
									  List<ChudTask> tasks) implements class_8710 {
	public static final class_8710.class_9154<SaveTaskSequencePayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "save_task_sequence"));
	/**
	 * Tasks is required, and an empty list is a valid value. Each task is encoded with
	 * ChudTask.CODEC, and the list keeps its order on the wire. The chud and division fields are
	 * optional, so the codec accepts both, one or neither.
	 */
	private static final Codec<SaveTaskSequencePayload> DATA_CODEC = RecordCodecBuilder.create(instance ->
			instance.group(
					class_4844.field_40825.optionalFieldOf("ChudUuid").forGetter(SaveTaskSequencePayload::chudUuid),
					class_4844.field_40825.optionalFieldOf("DivisionId").forGetter(SaveTaskSequencePayload::divisionId),
					ChudTask.CODEC.listOf().fieldOf("Tasks").forGetter(SaveTaskSequencePayload::tasks)
			).apply(instance, SaveTaskSequencePayload::new));
	/**
	 * Wraps the named-field codec for the network buffer.
	 */
	public static final class_9139<class_9129, SaveTaskSequencePayload> CODEC = class_9135.method_56896(DATA_CODEC);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
