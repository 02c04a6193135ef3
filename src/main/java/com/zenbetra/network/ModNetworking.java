/*
 * Registers the channel id and codec of each mod payload with Fabric, split by direction: fourteen
 * client-to-server messages and one server-to-client snapshot. register must run once during mod
 * setup. It has to run before any of these payloads is sent and before receivers for them are
 * added, because Fabric finds a payload's codec by its id.
 */
package com.zenbetra.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Registers every payload type with its codec.
 */
public final class ModNetworking {
	private ModNetworking() {
	}

	public static void register() {
		// The movement triggers and wall-hang state come first. They are followed by the menu and
		// inventory requests, then the division and task requests.
		PayloadTypeRegistry.playC2S().register(DashTriggerPayload.ID, DashTriggerPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DoubleJumpTriggerPayload.ID, DoubleJumpTriggerPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(WallJumpTriggerPayload.ID, WallJumpTriggerPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(WallHangStatePayload.ID, WallHangStatePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(OpenChudMenuPayload.ID, OpenChudMenuPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(OpenChudInventoryPayload.ID, OpenChudInventoryPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(CreateDivisionPayload.ID, CreateDivisionPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(RenameDivisionPayload.ID, RenameDivisionPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DeleteDivisionPayload.ID, DeleteDivisionPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(AssignChudDivisionPayload.ID, AssignChudDivisionPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(SaveTaskSequencePayload.ID, SaveTaskSequencePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(SetSequenceStatePayload.ID, SetSequenceStatePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(RunTaskNowPayload.ID, RunTaskNowPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(SetFollowingPayload.ID, SetFollowingPayload.CODEC);
		// The snapshot is the only server-to-client message. The client decodes it through this
		// same registration by id.
		PayloadTypeRegistry.playS2C().register(ChudRosterSnapshotPayload.ID, ChudRosterSnapshotPayload.CODEC);
	}
}
