/*
 * Carries a client request to run one saved task right away. The request is aimed at a chud or a
 * division and gives the task's position in the saved queue. Like the other targeted requests, the
 * message is encoded through a named-field codec.
 */
package com.zenbetra.network;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S: immediately execute one saved task. The target is either a chud UUID or a
 * division UUID.
 */
public record RunTaskNowPayload(Optional<UUID> chudUuid, Optional<UUID> divisionId, int index)
		implements class_8710 {
	public static final class_8710.class_9154<RunTaskNowPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "run_task_now"));
	/**
	 * Both target fields are optional and left out when empty, so the codec accepts a message with
	 * both, one or neither filled in. Index is required but has no range check here. A value such
	 * as -1, or one past the end of the queue, arrives exactly as sent.
	 */
	private static final Codec<RunTaskNowPayload> DATA_CODEC = RecordCodecBuilder.create(instance ->
			instance.group(
					class_4844.field_40825.optionalFieldOf("ChudUuid").forGetter(RunTaskNowPayload::chudUuid),
					class_4844.field_40825.optionalFieldOf("DivisionId").forGetter(RunTaskNowPayload::divisionId),
					Codec.INT.fieldOf("Index").forGetter(RunTaskNowPayload::index)
			).apply(instance, RunTaskNowPayload::new));
	/**
	 * Wraps the named-field codec for the network buffer.
	 */
	public static final class_9139<class_9129, RunTaskNowPayload> CODEC = class_9135.method_56896(DATA_CODEC);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
