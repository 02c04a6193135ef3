/*
 * Carries a client request to give an existing division a new name.
 */
package com.zenbetra.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RenameDivisionPayload(UUID divisionId, String newName) implements class_8710 {
	public static final class_8710.class_9154<RenameDivisionPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "rename_division"));
	/**
	 * The division UUID is written first, then the new name as a string. Both fields are required,
	 * and the name is not checked for blankness.
	 */
	public static final class_9139<class_9129, RenameDivisionPayload> CODEC = class_9139.method_56435(
			class_9135.method_56896(class_4844.field_40825), RenameDivisionPayload::divisionId,
			class_9135.field_48554, RenameDivisionPayload::newName,
			RenameDivisionPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
