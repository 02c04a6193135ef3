/*
 * Carries a client request to put one chud into a division or take it out of its division, and
 * defines the message's channel id and wire format.
 */
package com.zenbetra.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: assign a chud to a division, or remove it from its division (empty). */
public record AssignChudDivisionPayload(UUID chudUuid, Optional<UUID> divisionId)
		implements class_8710 {
	public static final class_8710.class_9154<AssignChudDivisionPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "assign_chud_division"));
	/**
	 * The chud UUID is written first, then a presence flag and, only when present, the division
	 * UUID. An empty Optional means the chud is removed from its division.
	 */
	public static final class_9139<class_9129, AssignChudDivisionPayload> CODEC = class_9139.method_56435(
			class_9135.method_56896(class_4844.field_40825), AssignChudDivisionPayload::chudUuid,
			class_9135.method_56382(class_9135.method_56896(class_4844.field_40825)), AssignChudDivisionPayload::divisionId,
			AssignChudDivisionPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
