package com.zenbetra.gui;

import com.zenbetra.ZenbeTra;
import com.zenbetra.entity.ChudEntity;
import com.zenbetra.network.AssignChudDivisionPayload;
import com.zenbetra.network.ChudRosterSnapshotPayload;
import com.zenbetra.network.CreateDivisionPayload;
import com.zenbetra.network.DeleteDivisionPayload;
import com.zenbetra.network.OpenChudInventoryPayload;
import com.zenbetra.network.OpenChudMenuPayload;
import com.zenbetra.network.RenameDivisionPayload;
import com.zenbetra.network.RunTaskNowPayload;
import com.zenbetra.network.SaveTaskSequencePayload;
import com.zenbetra.network.SetFollowingPayload;
import com.zenbetra.network.SetSequenceStatePayload;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterEntry;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudSimulationDistance;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.ChudTaskDescriptions;
import com.zenbetra.task.FetchTask;
import com.zenbetra.task.HarvestTask;
import com.zenbetra.task.LumberjackTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_747;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side reception and validation of everything {@link ChudMenuScreen}
 * can ask the server to do. Every handler re-derives what the player is
 * allowed to do from the player's own equipped item and roster data, never
 * from anything the payload itself claims about ownership.
 *
 * <p>Every mutating handler below follows the same shape, in this order:
 * (1) confirm the sender currently wears a fedora, (2) confirm any {@code
 * divisionId}/{@code chudUuid} the payload names is one this player owns,
 * from their own {@link ChudRosterData}, and (3) call the matching {@link
 * ChudRosterService} mutation method.
 */
public final class ChudMenuServerHandler {
    // Upper bounds on client-supplied sizes, checked before anything is stored.
    private static final int MAX_DIVISION_NAME_LENGTH = 32;
    /**
     * Caps how many tasks one saved sequence may hold.
     */
    private static final int MAX_SAVED_SEQUENCE_LENGTH = 64;
    /**
     * Caps each task's own inner list (fetch filters, harvest crops, lumberjack wood types), not
     * the number of tasks.
     */
    private static final int MAX_TASK_LIST_LENGTH = 32;

    /**
     * Holds only static handlers and is never instantiated.
     */
    private ChudMenuServerHandler() {
    }

    /**
     * Whether {@code player} is currently wearing a fedora in the head slot.
     */
    public static boolean isWearingFedora(class_3222 player) {
        // Any item contained in the fedora set counts, so every fedora variant passes the same
        // check.
        return ModItems.FEDORA.containsValue(player.method_6118(class_1304.field_6169).method_7909());
    }

    /**
     * Pushes a fresh snapshot back to the player so their UI reflects the
     * server's current state. No-op when the player no longer wears a fedora.
     */
    public static void sendSnapshotIfWearingFedora(class_3222 player, Optional<UUID> focusChud) {
        if (!isWearingFedora(player)) {
            return;
        }
        ChudRosterData data = ChudRosterService.get(player);
        new ChudRosterSnapshotPayload(data, focusChud, buildTaskQueues(player, data)).sendTo(player);
    }

    /**
     * Maps chud UUID to readable descriptions of its current queue. An unloaded chud gets no key
     * rather than an empty list, and a missing server yields an empty map.
     */
    private static Map<UUID, List<String>> buildTaskQueues(class_3222 player, ChudRosterData data) {
        Map<UUID, List<String>> taskQueues = new HashMap<>();
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return taskQueues;
        }
        for (ChudRosterEntry entry : data.entries()) {
            // Only chuds loaded in some world get a queue entry.
            for (class_3218 world : server.method_3738()) {
                if (world.method_14190(entry.chudUuid()) instanceof ChudEntity chud) {
                    taskQueues.put(
                        entry.chudUuid(),
                        chud.getTaskQueue().stream().map(ChudTaskDescriptions::describe).toList()
                    );
                    // Stops at the first world holding the chud, so each chud is described once.
                    break;
                }
            }
        }
        return taskQueues;
    }

    /**
     * Whether {@code divisionId} names one of the player's own divisions.
     */
    private static boolean ownsDivision(class_3222 player, UUID divisionId) {
        // Reads the roster fresh on every call, so a division deleted earlier in the same tick no
        // longer counts.
        return ChudRosterService.get(player).divisions().stream().anyMatch(d -> d.id().equals(divisionId));
    }

    /**
     * A named chud must be in the player's roster; otherwise the named
     * division must be one of the player's own.
     */
    private static boolean ownsTarget(class_3222 player, Optional<UUID> chudUuid, Optional<UUID> divisionId) {
        // A named chud takes precedence and the division is then ignored. Naming neither always
        // fails.
        if (chudUuid.isPresent()) {
            return ChudRosterService.get(player).findEntry(chudUuid.get()).isPresent();
        }
        return divisionId.isPresent() && ownsDivision(player, divisionId.get());
    }

    /**
     * One oversized list rejects the whole payload. Unknown task types and null entries count as
     * size 0 and pass.
     */
    private static boolean hasValidTaskListSizes(List<ChudTask> tasks) {
        for (ChudTask task : tasks) {
            int size = switch (task) {
                case FetchTask f -> f.filterTemplates().size();
                case HarvestTask h -> h.crops().size();
                case LumberjackTask l -> l.woodTypes().size();
                case null, default -> 0;
            };
            if (size > MAX_TASK_LIST_LENGTH) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the freshly resolved sequence state to the named chud, or to
     * every member of the named division, where loaded. The caller mutates
     * the roster first, then pokes.
     *
     * <p>{@code jumpToIndex}, present only for {@link RunTaskNowPayload},
     * rebuilds the queue to start at exactly that index instead of
     * continuing where the chud left off.
     */
    private static void pokeLoadedChuds(class_3222 player, Optional<UUID> chudUuid, Optional<UUID> divisionId, Optional<Integer> jumpToIndex) {
        // Uses the same chud-over-division precedence as ownsTarget, so the chuds poked are the
        // ones that were checked.
        ChudRosterData data = ChudRosterService.get(player);
        if (chudUuid.isPresent()) {
            data.findEntry(chudUuid.get()).ifPresent(entry -> pokeLoadedChud(player, data, entry, jumpToIndex));
        } else if (divisionId.isPresent()) {
            for (ChudRosterEntry entry : data.entries()) {
                // Both sides are Optionals and the division is present here, so chuds with no
                // division never match.
                if (entry.divisionId().equals(divisionId)) {
                    pokeLoadedChud(player, data, entry, jumpToIndex);
                }
            }
        }
    }

    private static void pokeLoadedChud(class_3222 player, ChudRosterData data, ChudRosterEntry entry, Optional<Integer> jumpToIndex) {
        ChudEntity chud = findLoadedChud(player, entry.chudUuid());
        if (chud == null) {
            // Not loaded: nothing to update.
            return;
        }
        // Looping and following are applied even when the sequence is not running.
        ChudRosterService.ResolvedSequence resolved = ChudRosterService.resolveSequence(data, entry);
        chud.setLooping(resolved.looping());
        chud.setFollowing(resolved.following());
        // Pausing leaves the queue intact, so a later resume can continue from the same task.
        if (!resolved.running()) {
            chud.setTasksPaused(true);
            return;
        }
        chud.setTasksPaused(false);
        // Cleared unconditionally so a sequence that already ran out starts again.
        chud.setTaskSequenceFinished(false);
        List<ChudTask> saved = resolved.savedSequence();
        // Running with an empty sequence clears the queue. It only signals an interruption if
        // there was something to stop.
        if (saved.isEmpty()) {
            if (!chud.getTaskQueue().isEmpty()) {
                chud.getTaskQueue().clear();
                chud.markTaskQueueInterrupted();
            }
            return;
        }
        final List<ChudTask> desiredQueue;
        if (jumpToIndex.isPresent()) {
            // Wraps any index into range, so a negative or oversized index from the client cannot
            // throw. With 4 tasks, 5 becomes 1 and -1 becomes 3. [A,B,C,D] at 1 becomes [B,C,D,A].
            int idx = Math.floorMod(jumpToIndex.get(), saved.size());
            desiredQueue = new ArrayList<>(saved.subList(idx, saved.size()));
            desiredQueue.addAll(saved.subList(0, idx));
        } else if (chud.getTaskQueue().isEmpty()) {
            // Uses the roster's list directly. This is safe because it is only read and then
            // copied into the chud's queue below.
            desiredQueue = saved;
        } else {
            // Continue-where-left-off, not restart-from-beginning: rebuild
            // the saved sequence starting from the task the chud is currently
            // doing. Falls back to a full restart only when that task is no
            // longer part of the saved sequence at all.
            ChudTask currentFront = chud.getTaskQueue().get(0);
            // Matches by equals and takes the first occurrence, so a task repeated in the sequence
            // resumes at its earliest position.
            int frontIndex = saved.indexOf(currentFront);
            if (frontIndex < 0) {
                desiredQueue = saved;
            } else {
                desiredQueue = new ArrayList<>(saved.subList(frontIndex, saved.size()));
                desiredQueue.addAll(saved.subList(0, frontIndex));
            }
        }
        // Must be read before the clear below wipes the old front. Only a changed front
        // interrupts, so re-saving with the same first task lets the current task carry on.
        boolean frontChanged = chud.getTaskQueue().isEmpty() || !chud.getTaskQueue().get(0).equals(desiredQueue.get(0));
        // Copied into the chud's own queue rather than handing it the roster's list.
        chud.getTaskQueue().clear();
        chud.getTaskQueue().addAll(desiredQueue);
        if (frontChanged) {
            chud.markTaskQueueInterrupted();
        }
    }

    /**
     * Returns the first world that holds the chud, or null when there is no server or the chud is
     * not loaded.
     */
    private static ChudEntity findLoadedChud(class_3222 player, UUID chudUuid) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return null;
        }
        for (class_3218 world : server.method_3738()) {
            if (world.method_14190(chudUuid) instanceof ChudEntity chud) {
                return chud;
            }
        }
        return null;
    }

    private static Optional<ChudEntity> resolveOwnedChudOrNotify(class_3222 player, UUID chudUuid) {
        // Falls back to a generic label when the chud is not in this player's roster, so the
        // message still reads naturally.
        String name = ChudRosterService.get(player).findEntry(chudUuid).map(ChudRosterEntry::displayName).orElse("That chud");
        ChudEntity chud = findLoadedChud(player, chudUuid);
        // "Not loaded" and "not owned" show the player the same message;
        // the log records which check actually failed.
        if (chud == null) {
            ZenbeTra.LOGGER.info("Chud menu: {} could not resolve chud {} ({}) in any world", player.method_5477().getString(), name, chudUuid);
            player.method_7353(class_2561.method_43469("zenbetra.chud_menu.chud_unavailable", name), true);
            return Optional.empty();
        }
        if (!isOwnedBy(chud, player)) {
            ZenbeTra.LOGGER.info("Chud menu: {} tried to use chud {} ({}) but isOwnedBy failed - chud owner uuid is {}", player.method_5477().getString(), name, chudUuid, chud.method_6139());
            player.method_7353(class_2561.method_43469("zenbetra.chud_menu.chud_unavailable", name), true);
            return Optional.empty();
        }
        // Checked only after ownership, so "too far" is shown only for chuds the player actually
        // owns.
        if (!ChudSimulationDistance.isWithinRange(player, chud)) {
            // Loaded and owned, but outside the allowed range of the player.
            player.method_7353(class_2561.method_43469("zenbetra.chud_menu.chud_too_far", name), true);
            return Optional.empty();
        }
        return Optional.of(chud);
    }

    private static boolean isOwnedBy(ChudEntity chud, class_3222 player) {
        // A chud with no owner fails, since UUID equals returns false for null.
        return player.method_5667().equals(chud.method_6139());
    }

    /**
     * Opens a container screen wired directly to the chud's own
     * {@link ChudEntity#getInventory}.
     */
    private static void openChudInventory(class_3222 player, UUID chudUuid) {
        ChudEntity chud = resolveOwnedChudOrNotify(player, chudUuid).orElse(null);
        if (chud == null) {
            return;
        }
        // The screen handler works on the chud's own inventory, so item moves change the entity
        // directly rather than a copy.
        player.method_17355(new class_747((syncId, inventory, p) -> new ChudInventoryScreenHandler(syncId, inventory, chud.getInventory()), chud.method_5477()));
    }

    private static void openMenu(class_3222 player) {
        if (!isWearingFedora(player)) {
            return;
        }
        player.method_17355(new class_747((syncId, inventory, p) -> new ChudMenuScreenHandler(syncId, inventory), class_2561.method_43471("screen.zenbetra.chud_menu")));
        // Sent after the screen opens so the fresh menu receives current roster data.
        sendSnapshotIfWearingFedora(player, Optional.empty());
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(OpenChudMenuPayload.ID, (payload, context) -> context.server().execute(() -> openMenu(context.player())));
        ServerPlayNetworking.registerGlobalReceiver(OpenChudInventoryPayload.ID, (payload, context) -> context.server().execute(() -> openChudInventory(context.player(), payload.chudUuid())));

        ServerPlayNetworking.registerGlobalReceiver(CreateDivisionPayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            // The name must be non-blank and at most 32 UTF-16 chars. A failed check drops the
            // request without sending a snapshot.
            if (!isWearingFedora(player) || payload.name().isBlank() || payload.name().length() > MAX_DIVISION_NAME_LENGTH) {
                return;
            }
            ChudRosterService.createDivision(player, payload.name());
            sendSnapshotIfWearingFedora(player, Optional.empty());
        }));

        ServerPlayNetworking.registerGlobalReceiver(RenameDivisionPayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            // Same name rules as create, plus the division must be one of the player's own.
            if (!isWearingFedora(player) || payload.newName().isBlank() || payload.newName().length() > MAX_DIVISION_NAME_LENGTH || !ownsDivision(player, payload.divisionId())) {
                return;
            }
            ChudRosterService.renameDivision(player, payload.divisionId(), payload.newName());
            sendSnapshotIfWearingFedora(player, Optional.empty());
        }));

        ServerPlayNetworking.registerGlobalReceiver(DeleteDivisionPayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            if (!isWearingFedora(player) || !ownsDivision(player, payload.divisionId())) {
                return;
            }
            ChudRosterService.deleteDivision(player, payload.divisionId());
            sendSnapshotIfWearingFedora(player, Optional.empty());
        }));

        ServerPlayNetworking.registerGlobalReceiver(AssignChudDivisionPayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            if (!isWearingFedora(player)) {
                return;
            }
            // An absent division is allowed; a named one must be the player's own.
            if (payload.divisionId().isPresent() && !ownsDivision(player, payload.divisionId().get())) {
                return;
            }
            ChudRosterService.assignChudDivision(player, payload.chudUuid(), payload.divisionId());
            // Focuses the snapshot on the chud that was just reassigned.
            sendSnapshotIfWearingFedora(player, Optional.of(payload.chudUuid()));
        }));

        ServerPlayNetworking.registerGlobalReceiver(SaveTaskSequencePayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            // Size caps run before the ownership lookup. Any failure drops the request silently.
            if (!isWearingFedora(player) || payload.tasks().size() > MAX_SAVED_SEQUENCE_LENGTH || !hasValidTaskListSizes(payload.tasks()) || !ownsTarget(player, payload.chudUuid(), payload.divisionId())) {
                return;
            }
            // The roster must be updated first, because pokeLoadedChuds resolves each chud's state
            // from the stored roster.
            ChudRosterService.saveSequence(player, payload.chudUuid(), payload.divisionId(), payload.tasks());
            pokeLoadedChuds(player, payload.chudUuid(), payload.divisionId(), Optional.empty());
            sendSnapshotIfWearingFedora(player, payload.chudUuid());
        }));

        ServerPlayNetworking.registerGlobalReceiver(SetSequenceStatePayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            if (!isWearingFedora(player) || !ownsTarget(player, payload.chudUuid(), payload.divisionId())) {
                return;
            }
            ChudRosterService.setSequenceState(player, payload.chudUuid(), payload.divisionId(), payload.running(), payload.looping());
            pokeLoadedChuds(player, payload.chudUuid(), payload.divisionId(), Optional.empty());
            sendSnapshotIfWearingFedora(player, payload.chudUuid());
        }));

        ServerPlayNetworking.registerGlobalReceiver(SetFollowingPayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            if (!isWearingFedora(player) || !ownsTarget(player, payload.chudUuid(), payload.divisionId())) {
                return;
            }
            ChudRosterService.setFollowing(player, payload.chudUuid(), payload.divisionId(), payload.following());
            pokeLoadedChuds(player, payload.chudUuid(), payload.divisionId(), Optional.empty());
            sendSnapshotIfWearingFedora(player, payload.chudUuid());
        }));

        ServerPlayNetworking.registerGlobalReceiver(RunTaskNowPayload.ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            if (!isWearingFedora(player) || !ownsTarget(player, payload.chudUuid(), payload.divisionId())) {
                return;
            }
            // Start the sequence while keeping the target's current loop flag.
            ChudRosterData data = ChudRosterService.get(player);
            // Must be read before setSequenceState overwrites the stored state.
            ChudRosterService.ResolvedSequence resolved = ownerResolvedSequence(data, payload.chudUuid(), payload.divisionId());
            ChudRosterService.setSequenceState(player, payload.chudUuid(), payload.divisionId(), true, resolved.looping());
            // The raw client index is passed through; pokeLoadedChud wraps it with floorMod.
            pokeLoadedChuds(player, payload.chudUuid(), payload.divisionId(), Optional.of(payload.index()));
            sendSnapshotIfWearingFedora(player, payload.chudUuid());
        }));
    }

    /**
     * Same chud-over-division precedence as ownsTarget. A target that cannot be found resolves to
     * an empty sequence with every flag false.
     */
    private static ChudRosterService.ResolvedSequence ownerResolvedSequence(ChudRosterData data, Optional<UUID> chudUuid, Optional<UUID> divisionId) {
        if (chudUuid.isPresent()) {
            return data.findEntry(chudUuid.get())
                    .map(entry -> ChudRosterService.resolveSequence(data, entry))
                    .orElse(new ChudRosterService.ResolvedSequence(List.of(), false, false, false));
        }
        return data.divisions().stream()
                .filter(d -> d.id().equals(divisionId.orElse(null)))
                .findFirst()
                .map(d -> new ChudRosterService.ResolvedSequence(d.savedSequence(), d.running(), d.looping(), d.following()))
                .orElse(new ChudRosterService.ResolvedSequence(List.of(), false, false, false));
    }
}
