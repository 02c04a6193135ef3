/*
 * Tells the server that the client performed a double jump, and carries no data.
 */
package com.zenbetra.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** C2S: client triggered a double jump. */
public record DoubleJumpTriggerPayload() implements class_8710 {
	public static final class_8710.class_9154<DoubleJumpTriggerPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "double_jump_trigger"));
	/**
	 * The unit codec writes no bytes, and decoding always returns this one shared instance.
	 */
	public static final class_9139<class_9129, DoubleJumpTriggerPayload> CODEC = class_9139.method_56431(new DoubleJumpTriggerPayload());

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
