/*
 * Carries the client's report of whether it is wall-hanging right now, as a single flag.
 */
package com.zenbetra.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: client reports whether it is currently wall-hanging. */
public record WallHangStatePayload(boolean active) implements class_8710 {
	public static final class_8710.class_9154<WallHangStatePayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "wall_hang_state"));
	/**
	 * One boolean per message states the current state itself rather than a change.
	 */
	public static final class_9139<class_9129, WallHangStatePayload> CODEC = class_9139.method_56434(
			class_9135.field_48547, WallHangStatePayload::active,
			WallHangStatePayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
