/*
 * Packs a roster snapshot, an optional focused chud and per-chud lists of task strings into one
 * server-to-client message. A named-field codec encodes it for the network buffer. The server
 * builds the record and calls sendTo for each player who should get it.
 */
package com.zenbetra.network;

import com.zenbetra.roster.ChudRosterData;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: roster snapshot sent to a client, with an optional focused chud and per-chud task queues. */
public record ChudRosterSnapshotPayload(ChudRosterData data, Optional<UUID> focusChud,
										Map<UUID, List<String>> taskQueues) implements class_8710 {
	public static final class_8710.class_9154<ChudRosterSnapshotPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("zenbetra", "chud_roster_snapshot"));
	/**
	 * The field names Data, FocusChud and TaskQueues are the wire format. FocusChud is left out
	 * when empty. TaskQueues is always written and arrives as an empty map when no chud has a
	 * queue.
	 */
	private static final Codec<ChudRosterSnapshotPayload> DATA_CODEC = RecordCodecBuilder.create(instance ->
			instance.group(
					ChudRosterData.CODEC.fieldOf("Data")
							.forGetter(ChudRosterSnapshotPayload::data),
					class_4844.field_40825.optionalFieldOf("FocusChud")
							.forGetter(ChudRosterSnapshotPayload::focusChud),
					Codec.unboundedMap(class_4844.field_40825, Codec.STRING.listOf())
							.fieldOf("TaskQueues")
							.forGetter(ChudRosterSnapshotPayload::taskQueues)
			).apply(instance, ChudRosterSnapshotPayload::new));
	/**
	 * Wraps the named-field codec for the network buffer, so the roster data travels with the same
	 * encoding as ChudRosterData.CODEC.
	 */
	public static final class_9139<class_9129, ChudRosterSnapshotPayload> CODEC =
			class_9135.method_56896(DATA_CODEC);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}

	/**
	 * Sends through Fabric's server networking. This needs a connected server player and the
	 * payload type registered for server-to-client use.
	 */
	public void sendTo(class_3222 player) {
		ServerPlayNetworking.send(player, this);
	}
}
