/*
 * Carries a client request to turn following on or off for a chud or for a whole division. It is
 * encoded through a named-field codec.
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
 * C2S: turn following on or off for a chud or a division.
 */
public record SetFollowingPayload(Optional<UUID> chudUuid, Optional<UUID> divisionId,
								  boolean following) implements class_8710 {
	public static final class_8710.class_9154<SetFollowingPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "set_following"));
	/**
	 * Either target field may be absent and neither is enforced by the codec. Following is
	 * required, so each message sets the state outright: false turns following off rather than
	 * toggling it.
	 */
	private static final Codec<SetFollowingPayload> DATA_CODEC = RecordCodecBuilder.create(instance ->
			instance.group(
					class_4844.field_40825.optionalFieldOf("ChudUuid").forGetter(SetFollowingPayload::chudUuid),
					class_4844.field_40825.optionalFieldOf("DivisionId").forGetter(SetFollowingPayload::divisionId),
					Codec.BOOL.fieldOf("Following").forGetter(SetFollowingPayload::following)
			).apply(instance, SetFollowingPayload::new));
	/**
	 * Wraps the named-field codec for the network buffer.
	 */
	public static final class_9139<class_9129, SetFollowingPayload> CODEC = class_9135.method_56896(DATA_CODEC);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
