/*
 * Carries a client request to delete the division with the given id.
 */
package com.zenbetra.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DeleteDivisionPayload(UUID divisionId) implements class_8710 {
	public static final class_8710.class_9154<DeleteDivisionPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "delete_division"));
	/**
	 * Only the division UUID is sent, and the message itself names no chuds.
	 */
	public static final class_9139<class_9129, DeleteDivisionPayload> CODEC = class_9139.method_56434(
			class_9135.method_56896(class_4844.field_40825), DeleteDivisionPayload::divisionId,
			DeleteDivisionPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
