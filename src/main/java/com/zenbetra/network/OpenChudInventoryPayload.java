/*
 * Carries a client request to open the storage of the chud with the given UUID.
 */
package com.zenbetra.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: open a chud's storage. */
public record OpenChudInventoryPayload(UUID chudUuid) implements class_8710 {
	public static final class_8710.class_9154<OpenChudInventoryPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "open_chud_inventory"));
	/**
	 * The chud is identified only by its UUID, which is written through the UUID codec.
	 */
	public static final class_9139<class_9129, OpenChudInventoryPayload> CODEC = class_9139.method_56434(
			class_9135.method_56896(class_4844.field_40825), OpenChudInventoryPayload::chudUuid,
			OpenChudInventoryPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
