/*
 * Carries a client request to create a division with the given name.
 */
package com.zenbetra.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CreateDivisionPayload(String name) implements class_8710 {
	public static final class_8710.class_9154<CreateDivisionPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "create_division"));
	/**
	 * The name is the only field and is written as one string. The codec applies no check for
	 * blank names.
	 */
	public static final class_9139<class_9129, CreateDivisionPayload> CODEC = class_9139.method_56434(
			class_9135.field_48554, CreateDivisionPayload::name,
			CreateDivisionPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
