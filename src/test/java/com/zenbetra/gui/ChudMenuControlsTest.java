/*
 * Drives the open chud menu with simulated mouse and keyboard input and checks the effects both on
 * the server-side roster and in the drawn frame. Before each test a fresh Launcher game starts, a
 * tamed chud is created and the player is given a fedora. After each test the game is stopped,
 * unless a test stopped it itself and cleared the field. Clicks and drags go through MenuInput at
 * fixed layout points, and each is followed by ticks so the server applies the request and a
 * snapshot comes back. The assertions then read the roster through ChudRosterService or inspect
 * game.frame(), and some tests call the service or send network payloads directly to set up state
 * or to probe the server's checks.
 */
package com.zenbetra.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.entity.ChudEntity;
import com.zenbetra.network.AssignChudDivisionPayload;
import com.zenbetra.network.CreateDivisionPayload;
import com.zenbetra.network.RenameDivisionPayload;
import com.zenbetra.network.SaveTaskSequencePayload;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudDivision;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterEntry;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.ChudTaskType;
import com.zenbetra.task.DepositTargetKind;
import com.zenbetra.task.DepositTask;
import com.zenbetra.task.FetchTask;
import com.zenbetra.task.HarvestCropType;
import com.zenbetra.task.HarvestTask;
import com.zenbetra.task.KillTask;
import com.zenbetra.task.LumberjackTask;
import com.zenbetra.task.LumberjackWoodType;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1657.SentMessage;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 11: each control of the open chud menu, driven by mouse and keys, changes the roster on the server and the menu. */
class ChudMenuControlsTest {
    // Layout points in GUI coordinates (640 x 480).
    private static final int NAME_X = 140, NAME_Y = 52, PREV_X = 118, NEXT_X = 164, PAGING_Y = 160, DELETE_X = 118, CREATE_X = 164, DIVISION_BUTTONS_Y = 180;
    /**
     * Icon points of the division monitor pane and the unassigned pane; dragging between them
     * moves the chud into or out of the shown division.
     */
    private static final int MONITOR_ICON_X = 116, MONITOR_ICON_Y = 80, UNASSIGNED_ICON_X = 220, UNASSIGNED_ICON_Y = 92;
    /**
     * Rows are ROW (12) pixels tall starting at BUILDER_Y, and their text is drawn from x 305, as
     * rowTexts expects, so BUILDER_TEXT_X (320) lands on a row's text; REMOVE_X hits a row's
     * remove control and ROW_ICON_X its icon.
     */
    private static final int PALETTE_Y = 262, BUILDER_TEXT_X = 320, BUILDER_Y = 254, ROW = 12, REMOVE_X = 364, ROW_ICON_X = 299;
    /**
     * The side buttons share SIDE_X and sit 13 pixels apart: start/pause, loop, follow and
     * inventory.
     */
    private static final int SIDE_X = 410, START_Y = 322, LOOP_Y = 335, FOLLOW_Y = 348, INVENTORY_Y = 361;

    /**
     * A new game for each test; a test may stop it and set it to null, which stop() checks.
     */
    private Launcher game;
    private MenuInput input;
    private ChudEntity chud;

    @BeforeEach
    void start() {
        game = Launcher.start();
        input = new MenuInput(game);
        chud = TestChuds.tamed(game);
        // Most controls need the fedora, because the server ignores requests without it, as
        // theServerChecksTheFedoraAndTheChudBeforeActing shows.
        input.wearFedora(true);
    }

    @AfterEach
    void stop() {
        // Null when a test already stopped the game itself, as the picker test does to act out a
        // disconnect.
        if (game != null) game.stop();
    }

    private ChudRosterData roster() {
        // Reads the server's stored roster, so assertions see what the server saved and not only
        // what the menu draws.
        return ChudRosterService.get(game.player);
    }

    private ChudRosterEntry entry() {
        // orElseThrow fails the test at once if the roster holds no entry for the chud.
        return roster().findEntry(chud.method_5667()).orElseThrow();
    }

    private List<String> screenTexts() {
        return game.frame().texts();
    }

    private boolean entityDrawnAt(int x, int y) {
        // Matches on the top-left corner of a drawn entity, e.g. (96, 60) for the chud in the
        // monitor pane and (200, 72) in the unassigned pane.
        return game.frame().drawn.stream().anyMatch(d -> d.kind().equals("entity") && d.x1() == x && d.y1() == y);
    }

    private static int paletteX(ChudTaskType type) {
        // Palette tiles are 18 pixels apart from x 208 in enum order: ordinal 0 at 208, ordinal 3
        // at 262.
        return 208 + 18 * type.ordinal();
    }

    private static int rowY(int row) {
        // The vertical middle of a 12-pixel row: row 0 at 260, row 1 at 272, row 2 at 284.
        return BUILDER_Y + ROW * row + 6;
    }

    /** Opens the popup of a builder row by hovering its icon, then clicks at (dx, dy) from the popup's top left. */
    private void popupClick(int row, int popupHeight, int dx, int dy) {
        // Hovering first opens that row's popup, so the click that follows lands inside it.
        input.hover(ROW_ICON_X, BUILDER_Y + ROW * row + 4);
        // The popup's top left is at x 295, with its top at the row top minus its height minus 2:
        // for row 0 and height 54, y = 254 - 54 - 2 = 198, so dx 4, dy 4 clicks (299, 202).
        input.click(295 + dx, BUILDER_Y + ROW * row - popupHeight - 2 + dy);
    }

    private void saveSequence(ChudTask... tasks) {
        // Saves for the chud itself (no division target) through the service, bypassing the menu,
        // so a test starts from a known sequence.
        ChudRosterService.saveSequence(game.player, Optional.of(chud.method_5667()), Optional.empty(), List.of(tasks));
    }

    @Test
    void divisionsAreCreatedRenamedByTypingPagedAndDeleted() {
        // The two create clicks add two divisions with the default name, and the second one is
        // shown.
        input.open();
        input.click(CREATE_X, DIVISION_BUTTONS_Y);
        input.click(CREATE_X, DIVISION_BUTTONS_Y);

        // The second division is shown: focus its name field, erase and type a new name.
        input.click(NAME_X, NAME_Y);
        // One press of key 259 for each character of the default name, 12 presses in all, so none
        // of it is left before the new name is typed.
        for (int i = 0; i < "New Division".length(); i++) input.key(259);
        input.type("Miners");
        // type() runs no ticks of its own, so ticks are run here to let the rename reach the
        // server.
        game.tick(2);
        // Only the shown division was renamed; the first keeps its default name and stays first.
        assertEquals(List.of("New Division", "Miners"), roster().divisions().stream().map(ChudDivision::name).toList());
        // Paging back shows the first division, and paging forward shows the second again.
        input.click(PREV_X, PAGING_Y);
        assertTrue(screenTexts().contains("New Division"));
        input.click(NEXT_X, PAGING_Y);
        assertTrue(screenTexts().contains("Miners"));

        // Delete removes the shown division (Miners), and the menu falls back to the one that
        // remains.
        input.click(DELETE_X, DIVISION_BUTTONS_Y);
        assertEquals(List.of("New Division"), roster().divisions().stream().map(ChudDivision::name).toList());
        assertTrue(screenTexts().contains("New Division"));
    }

    @Test
    void draggingAnIconBetweenThePanesAssignsItAndDeletingADivisionReleasesIt() {
        input.open();
        input.click(CREATE_X, DIVISION_BUTTONS_Y);
        // Dropping the chud's icon from the unassigned pane onto the monitor pane assigns it to
        // the only division, which is the one shown.
        input.drag(UNASSIGNED_ICON_X, UNASSIGNED_ICON_Y, MONITOR_ICON_X, MONITOR_ICON_Y);
        ChudDivision division = roster().divisions().get(0);
        assertEquals(Optional.of(division.id()), entry().divisionId());
        assertTrue(entityDrawnAt(96, 60));

        // Dragging the other way clears the assignment, and the monitor pane then draws its empty
        // text.
        input.drag(MONITOR_ICON_X, MONITOR_ICON_Y, UNASSIGNED_ICON_X, UNASSIGNED_ICON_Y);
        assertEquals(Optional.empty(), entry().divisionId());
        assertTrue(screenTexts().contains("No chuds here"));

        input.drag(UNASSIGNED_ICON_X, UNASSIGNED_ICON_Y, MONITOR_ICON_X, MONITOR_ICON_Y);
        // Deleting a division that still has a member empties the division list and unassigns the
        // member, which is drawn back in the unassigned pane at (200, 72).
        input.click(DELETE_X, DIVISION_BUTTONS_Y);
        assertEquals(List.of(), roster().divisions());
        assertEquals(Optional.empty(), entry().divisionId());
        assertTrue(entityDrawnAt(200, 72));
    }

    @Test
    void theTaskBuilderAddsReordersRemovesAndScrollsAndSavesToTheTarget() {
        input.open();
        // Each palette drop inserts at the row under the cursor: FETCH at row 0, DEPOSIT at row 1,
        // then HARVEST at row 0, which pushes both down.
        input.drag(paletteX(ChudTaskType.FETCH), PALETTE_Y, BUILDER_TEXT_X, BUILDER_Y + 2);
        input.drag(paletteX(ChudTaskType.DEPOSIT), PALETTE_Y, BUILDER_TEXT_X, BUILDER_Y + ROW + 2);
        input.drag(paletteX(ChudTaskType.HARVEST), PALETTE_Y, BUILDER_TEXT_X, BUILDER_Y + 2);
        // Lumberjack needs level 5; at level 1 its tile is refused.
        input.drag(paletteX(ChudTaskType.LUMBERJACK), PALETTE_Y, BUILDER_TEXT_X, BUILDER_Y + 2);
        // The saved entry reads HARVEST, FETCH, DEPOSIT, so each edit has reached the server.
        assertEquals(List.of(ChudTaskType.HARVEST, ChudTaskType.FETCH, ChudTaskType.DEPOSIT), types(entry().savedSequence()));

        // Drag the deposit row (2) to the top, then remove the harvest row (now 1).
        input.drag(BUILDER_TEXT_X, rowY(2), BUILDER_TEXT_X, BUILDER_Y);
        assertEquals(List.of(ChudTaskType.DEPOSIT, ChudTaskType.HARVEST, ChudTaskType.FETCH), types(entry().savedSequence()));
        input.click(REMOVE_X, rowY(1));
        assertEquals(List.of(ChudTaskType.DEPOSIT, ChudTaskType.FETCH), types(entry().savedSequence()));
        // Both descriptions are eight characters long, hence the trailing space and "Fetch ne".
        assertEquals(List.of("Deposit ", "Fetch ne"), rowTexts());

        // Eight rows overflow the seven visible; the wheel scrolls the first row out of view.
        for (int i = 0; i < 6; i++) input.drag(paletteX(ChudTaskType.HARVEST), PALETTE_Y, BUILDER_TEXT_X, BUILDER_Y + 80);
        assertEquals(8, entry().savedSequence().size());
        // A wheel amount of -1 moves the view down one row, so the seven visible rows start at the
        // Fetch row and the Deposit row is hidden.
        input.scroll(BUILDER_TEXT_X, BUILDER_Y + 20, -1);
        assertEquals(List.of("Fetch ne", "Harvest ", "Harvest ", "Harvest ", "Harvest ", "Harvest ", "Harvest "), rowTexts());

        // A chud in a division edits the division's sequence, not its own.
        input.click(CREATE_X, DIVISION_BUTTONS_Y);
        input.drag(UNASSIGNED_ICON_X, UNASSIGNED_ICON_Y, MONITOR_ICON_X, MONITOR_ICON_Y);
        input.drag(paletteX(ChudTaskType.FETCH), PALETTE_Y, BUILDER_TEXT_X, BUILDER_Y + 2);
        // The division's sequence started empty, so one drop leaves only FETCH, while the chud's
        // own eight tasks stay as they were.
        assertEquals(List.of(ChudTaskType.FETCH), types(roster().divisions().get(0).savedSequence()));
        assertEquals(8, entry().savedSequence().size());
    }

    @Test
    void rowPopupsSetFiltersDepositTargetCropsWoodsAndKillCategories() {
        ChudRosterService.setProficiency(game.player, 8, 0);
        // Five rows, one per popup kind, in the order the clicks below address them: fetch 0,
        // deposit 1, harvest 2, lumberjack 3, kill 4.
        saveSequence(new FetchTask(List.of()), new DepositTask(DepositTargetKind.CONTAINER, Optional.of(new class_2338(1, 2, 3)), false),
                new HarvestTask(List.of()), new LumberjackTask(List.of()), new KillTask(false, false, false, false, false));
        // Hotbar slot 0 gets a stack of 5, which the click at (247, 449) puts on the cursor.
        game.player.method_31548().method_5447(0, new class_1799(class_1802.field_8317, 5));
        input.open();
        // Pick the seeds up from the hotbar onto the cursor, then click an empty filter slot.
        input.click(247, 449);
        // With a stack on the cursor, clicking the first filter slot of the fetch popup stores
        // that item as the first filter template.
        popupClick(0, 54, 4, 4);
        assertEquals(class_1802.field_8317, ((FetchTask) entry().savedSequence().get(0)).filterTemplates().get(0).method_7909());

        // This point in the deposit popup switches the target to the owner and clears the stored
        // position, while the last flag stays false.
        popupClick(1, 54, 10, 40);
        assertEquals(new DepositTask(DepositTargetKind.OWNER_PLAYER, Optional.empty(), false), entry().savedSequence().get(1));

        // Click sets one crop, shift-click adds one, clicking a selected one removes it.
        popupClick(2, 36, 4, 4);
        // Key 340 is held down (action 1) during the next click and released (action 0) after it,
        // which makes that click the shift-click.
        game.client.field_1774.method_1466(0, 340, 0, 1, 0);
        // Crop cells are 18 pixels apart: dx 4 hits the first cell and dx 22 the next one.
        popupClick(2, 36, 22, 4);
        game.client.field_1774.method_1466(0, 340, 0, 0, 0);
        assertEquals(List.of(HarvestCropType.WHEAT, HarvestCropType.CARROTS), ((HarvestTask) entry().savedSequence().get(2)).crops());
        // Clicking WHEAT again removes it and keeps CARROTS.
        popupClick(2, 36, 4, 4);
        assertEquals(List.of(HarvestCropType.CARROTS), ((HarvestTask) entry().savedSequence().get(2)).crops());

        // A plain click on the cell at (22, 22) leaves ACACIA as the only wood type.
        popupClick(3, 54, 22, 22);
        assertEquals(List.of(LumberjackWoodType.ACACIA), ((LumberjackTask) entry().savedSequence().get(3)).woodTypes());

        // The kill popup is 60 pixels tall, and the point (10, 15) turns the second of its five
        // flags from false to true.
        popupClick(4, 60, 10, 15);
        assertEquals(new KillTask(false, true, false, false, false), entry().savedSequence().get(4));
    }

    @Test
    void pickingABlockFillsTheRowAndReopensTheMenu() {
        // The last flag is true here and must survive the pick, as both tasks expected below keep
        // it.
        saveSequence(new DepositTask(DepositTargetKind.OWNER_PLAYER, Optional.empty(), true));
        class_2338 chest = game.player.method_24515().method_10069(3, 0, 0);
        // Points the client's hit result at the top face of the block three along +x from the
        // player's block.
        game.client.field_1765 = new class_3965(class_243.method_24953(chest), class_2350.field_11036, chest, false);
        // Unarmed, a right-click uses the held spawn egg on the block.
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.CHUD_SPAWN_EGG, 2));
        // With no pick armed, the right-click uses the egg and takes the count from 2 to 1, a
        // baseline for the captured click later.
        input.button(1, true);
        input.button(1, false);
        assertEquals(1, game.player.method_5998(class_1268.field_5808).method_7947());

        ChudMenuScreen menu = input.open();
        // Clicking (10, 4) in the deposit popup arms a container pick: the screen closes and an
        // overlay hint is shown.
        popupClick(0, 54, 10, 4);
        assertNull(game.client.field_1755);
        assertEquals("Right-click a container to deposit into", game.client.field_1724.messages.getLast().text().getString());
        assertTrue(game.client.field_1724.messages.getLast().overlay());

        // The next right-click on a block is captured instead of used.
        input.button(1, true);
        input.button(1, false);
        // The same screen instance comes back and the egg count is still 1, so the click was
        // captured and the block was not used.
        assertSame(menu, game.client.field_1755);
        assertEquals(1, game.player.method_5998(class_1268.field_5808).method_7947());
        // Ticks let the picked position reach the server before the saved task is read.
        game.tick(2);
        assertEquals(new DepositTask(DepositTargetKind.CONTAINER, Optional.of(chest), true), entry().savedSequence().get(0));

        // A drop location is the block next to the clicked face; a disconnect cancels an armed pick.
        popupClick(0, 54, 10, 22);
        // (10, 22) arms a drop-location pick instead, which is visible through the static
        // ChudTaskPicker query.
        assertTrue(ChudTaskPicker.isArmed());
        input.button(1, true);
        input.button(1, false);
        game.tick(2);
        // The expected position is the chest offset by the clicked face (field_11036), the same
        // direction used in the hit result.
        assertEquals(new DepositTask(DepositTargetKind.DROP_LOCATION, Optional.of(chest.method_10093(class_2350.field_11036)), true), entry().savedSequence().get(0));
        // Arms the pick again, then stops the game while it is still armed.
        popupClick(0, 54, 10, 22);
        game.stop();
        // Set to null so stop() in @AfterEach does not stop the game a second time.
        game = null;
        // isArmed is static, so the armed state outlives any one game unless stopping the game
        // clears it.
        assertFalse(ChudTaskPicker.isArmed());
    }

    @Test
    void togglesAndClickingARowStartPauseLoopFollowAndRunTheChud() {
        // Deposits to far targets with items to carry keep the chud busy, so its queue stays as built.
        chud.getInventory().method_5447(0, new class_1799(class_1802.field_8317, 3));
        // Targets lie 40 blocks out along x, along z and along -x, and all three keep the last
        // flag set.
        DepositTask a = deposit(DepositTargetKind.CONTAINER, 40, 0), b = deposit(DepositTargetKind.CONTAINER, 0, 40), c = deposit(DepositTargetKind.DROP_LOCATION, -40, 0);
        saveSequence(a, b, c);
        input.open();
        // Start loads the saved sequence into the chud's queue in order and highlights row 0 as
        // the one executing.
        input.click(SIDE_X, START_Y);
        assertTrue(entry().running());
        assertFalse(chud.isTasksPaused());
        assertEquals(List.of(a, b, c), chud.getTaskQueue());
        assertEquals(0, executingRow());
        // Loop and follow are stored both on the roster entry and on the chud.
        input.click(SIDE_X, LOOP_Y);
        input.click(SIDE_X, FOLLOW_Y);
        assertTrue(entry().looping() && chud.isLooping());
        assertTrue(entry().following() && chud.isFollowing());
        // The same button pauses: the entry stops running and the chud's tasks are paused.
        input.click(SIDE_X, START_Y);
        assertFalse(entry().running());
        assertTrue(chud.isTasksPaused());

        // Clicking a row runs the sequence from that task; the live queue shows on the status line.
        input.click(BUILDER_TEXT_X, rowY(1));
        assertTrue(entry().running() && entry().looping());
        assertEquals(List.of(b, c, a), chud.getTaskQueue());
        assertEquals(1, executingRow());
        // Pausing and starting again continues from the current task.
        input.click(SIDE_X, START_Y);
        // A restart after the pause keeps b, c, a instead of starting over from a.
        input.click(SIDE_X, START_Y);
        assertEquals(List.of(b, c, a), chud.getTaskQueue());

        // For a division member the division's sequence runs, from the clicked index.
        ChudRosterService.createDivision(game.player, "Farmers");
        ChudDivision division = roster().divisions().get(0);
        ChudRosterService.assignChudDivision(game.player, chud.method_5667(), Optional.of(division.id()));
        // The division gets [c, a], unlike the chud's own [a, b, c], so the queue shows which
        // sequence ran.
        ChudRosterService.saveSequence(game.player, Optional.empty(), Optional.of(division.id()), List.of(c, a));
        // Service calls bypass the menu, so a fresh snapshot is sent for the open screen to show
        // the division's rows.
        ChudMenuServerHandler.sendSnapshotIfWearingFedora(game.player, Optional.empty());
        game.tick(2);
        // Row 1 of [c, a] is a, so the queue becomes a, c and the division, not the entry, is
        // marked running.
        input.click(BUILDER_TEXT_X, rowY(1));
        assertTrue(roster().divisions().get(0).running());
        assertEquals(List.of(a, c), chud.getTaskQueue());
    }

    @Test
    void theServerChecksTheFedoraAndTheChudBeforeActing() {
        input.open();
        // Takes the fedora off the server player only; the client still shows it, so the menu
        // still sends its requests.
        game.player.method_5673(class_1304.field_6169, class_1799.field_8037);
        input.click(CREATE_X, DIVISION_BUTTONS_Y);
        input.click(SIDE_X, START_Y);
        // Both requests were ignored: no division was created and the chud is not running.
        assertEquals(List.of(), roster().divisions());
        assertFalse(entry().running());
        input.wearFedora(true);

        // The inventory button names the chud: too far, not the player's, or not loaded.
        chud.method_5814(game.player.method_23317() + 16 * 12, chud.method_23318(), chud.method_23321());
        // Read before the clicks, because each message starts with the entry's display name.
        String name = entry().displayName();
        input.click(SIDE_X, INVENTORY_Y);
        assertEquals(name + " is too far away", lastMessage());
        // After a random owner id the message reads the same as for the chud removed below.
        chud.method_6174(UUID.randomUUID());
        input.click(SIDE_X, INVENTORY_Y);
        assertEquals(name + " can't be reached", lastMessage());
        chud.method_31472();
        input.click(SIDE_X, INVENTORY_Y);
        assertEquals(name + " can't be reached", lastMessage());
    }

    @Test
    void theServerIgnoresBadNamesForeignDivisionsAndOversizedSequences() {
        input.open();
        // Payloads are sent directly, without the menu, so only the server's own validation stands
        // between them and the roster.
        ClientPlayNetworking.send(new CreateDivisionPayload("  "));
        // 33 characters is refused and 32 accepted, so names may be at most 32 long; the blank
        // name above is refused too.
        ClientPlayNetworking.send(new CreateDivisionPayload("x".repeat(33)));
        ClientPlayNetworking.send(new CreateDivisionPayload("x".repeat(32)));
        game.tick(2);
        // The one accepted division, used below as a real rename target.
        UUID division = roster().divisions().getFirst().id();
        // A blank rename is ignored, and a rename of an unknown id changes nothing.
        ClientPlayNetworking.send(new RenameDivisionPayload(division, " "));
        ClientPlayNetworking.send(new RenameDivisionPayload(UUID.randomUUID(), "Theirs"));
        // Assigning the chud to a division the player does not have leaves it unassigned.
        ClientPlayNetworking.send(new AssignChudDivisionPayload(chud.method_5667(), Optional.of(UUID.randomUUID())));
        // 65 tasks, and on the next send one fetch task with 33 filter stacks, are both refused,
        // so nothing is saved.
        ClientPlayNetworking.send(new SaveTaskSequencePayload(Optional.of(chud.method_5667()), Optional.empty(),
                Collections.nCopies(65, new KillTask(true, false, false, false, false))));
        ClientPlayNetworking.send(new SaveTaskSequencePayload(Optional.of(chud.method_5667()), Optional.empty(),
                List.of(new FetchTask(Collections.nCopies(33, new class_1799(class_1802.field_8317))))));
        // A random chud id has no roster entry, so this save is dropped as well.
        ClientPlayNetworking.send(new SaveTaskSequencePayload(Optional.of(UUID.randomUUID()), Optional.empty(), List.of(new KillTask(true, true, true, true, true))));
        game.tick(2);
        // Only the 32-character division exists, with its name unchanged, an empty sequence and
        // three false flags.
        assertEquals(List.of(new ChudDivision(division, "x".repeat(32), List.of(), false, false, false)), roster().divisions());
        assertEquals(Optional.empty(), entry().divisionId());
        assertEquals(List.of(), entry().savedSequence());
    }

    private String lastMessage() {
        // Read from the server player's messages; the last one must be an overlay message.
        SentMessage last = game.player.messages.getLast();
        assertTrue(last.overlay());
        return last.text().getString();
    }

    private DepositTask deposit(DepositTargetKind kind, int dx, int dz) {
        // Offsets are taken from the player's block position, and the last flag is true for every
        // deposit built here.
        return new DepositTask(kind, Optional.of(game.player.method_24515().method_10069(dx, 0, dz)), true);
    }

    /** The builder row highlighted as the chud's current task, or -1. */
    private int executingRow() {
        // Finds the row by its highlight colour 0x8033CC33; (y1 - 254) / 12 turns the rectangle's
        // top into a row index, e.g. y1 266 gives 1.
        return game.frame().drawn.stream().filter(d -> d.color() == 0x8033CC33).mapToInt(d -> (d.y1() - BUILDER_Y) / ROW).findFirst().orElse(-1);
    }

    private static List<ChudTaskType> types(List<ChudTask> tasks) {
        return tasks.stream().map(ChudTask::type).toList();
    }

    /** The builder rows' descriptions, as drawn (trimmed to the row). */
    private List<String> rowTexts() {
        // Only text drawn at x 305 and at or below BUILDER_Y counts, which leaves out the side and
        // division texts; rows come back in draw order.
        return game.frame().drawn.stream().filter(d -> d.kind().equals("text") && d.x1() == 305 && d.y1() >= BUILDER_Y)
                .map(d -> d.text()).toList();
    }
}
