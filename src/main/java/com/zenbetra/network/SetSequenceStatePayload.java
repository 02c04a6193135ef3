/*
 * Carries a client request to set a task sequence's running and looping flags for a chud or a
 * division. Both flags are sent together in one named-field message.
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
 * C2S: set a sequence's running and looping flags for a chud or a division.
 */
public record SetSequenceStatePayload(Optional<UUID> chudUuid, Optional<UUID> divisionId,
									  boolean running, boolean looping) implements class_8710 {
	public static final class_8710.class_9154<SetSequenceStatePayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "set_sequence_state"));
	/**
	 * Running and Looping are both required, so every message sets both flags at once. For
	 * example, running true with looping false asks for one pass through the sequence. The chud
	 * and division fields are optional, and the codec does not check how many are present.
	 */
	private static final Codec<SetSequenceStatePayload> DATA_CODEC = RecordCodecBuilder.create(instance ->
			instance.group(
					class_4844.field_40825.optionalFieldOf("ChudUuid").forGetter(SetSequenceStatePayload::chudUuid),
					class_4844.field_40825.optionalFieldOf("DivisionId").forGetter(SetSequenceStatePayload::divisionId),
					Codec.BOOL.fieldOf("Running").forGetter(SetSequenceStatePayload::running),
					Codec.BOOL.fieldOf("Looping").forGetter(SetSequenceStatePayload::looping)
			).apply(instance, SetSequenceStatePayload::new));
	/**
	 * Wraps the named-field codec for the network buffer.
	 */
	public static final class_9139<class_9129, SetSequenceStatePayload> CODEC = class_9135.method_56896(DATA_CODEC);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
