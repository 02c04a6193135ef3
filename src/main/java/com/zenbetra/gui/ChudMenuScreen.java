package com.zenbetra.gui;

import com.zenbetra.network.AssignChudDivisionPayload;
import com.zenbetra.network.CreateDivisionPayload;
import com.zenbetra.network.DeleteDivisionPayload;
import com.zenbetra.network.OpenChudInventoryPayload;
import com.zenbetra.network.RenameDivisionPayload;
import com.zenbetra.network.RunTaskNowPayload;
import com.zenbetra.network.SaveTaskSequencePayload;
import com.zenbetra.network.SetFollowingPayload;
import com.zenbetra.network.SetSequenceStatePayload;
import com.zenbetra.roster.ChudDivision;
import com.zenbetra.roster.ChudProficiency;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterEntry;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.ChudTaskDescriptions;
import com.zenbetra.task.ChudTaskType;
import com.zenbetra.task.DepositTargetKind;
import com.zenbetra.task.DepositTask;
import com.zenbetra.task.FetchTask;
import com.zenbetra.task.HarvestCropType;
import com.zenbetra.task.HarvestTask;
import com.zenbetra.task.KillTask;
import com.zenbetra.task.LumberjackTask;
import com.zenbetra.task.LumberjackWoodType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Roster screen: a division monitor on the left, and a panel on the right
 * holding the proficiency bar, the unassigned Chuds, the task palette, the
 * task builder, the selected Chud's avatar and the inventory slots.
 *
 * <p>The layout is authored in a virtual coordinate space at GUI scale 3
 * ({@link #chudScaleFactor()}): rendering applies the inverse scale to the
 * matrix stack, and mouse input is mapped into the same space before any hit
 * testing. Divisions display as pages — {@code <} / {@code >} flip between
 * divisions, and icons can be dragged between the division monitor and the
 * unassigned pane.</p>
 */
@Environment(EnvType.CLIENT)
public class ChudMenuScreen extends class_465<ChudMenuScreenHandler> {
    /** The GUI scale the hand-tuned layout below was authored at. */
    private static final double REFERENCE_GUI_SCALE = 3.0;

    /**
     * The 4 px of pitch over the icon size is the gap between icons and leaves room for the 1 px
     * selection outline.
     */
    private static final int ICON_SIZE = 40;
    private static final int ICON_PITCH = 44;
    private static final int TOP_Y = 46;

    /** Monitor: division name field across the top. */
    private static final int MONITOR_NAME_HEIGHT = 14;
    /** Monitor icon area: 2 rows tall. */
    private static final int MONITOR_ICON_ROWS = 2;
    /** Height of the monitor's paging and division button rows. */
    private static final int MONITOR_BUTTON_ROW_HEIGHT = 16;
    private static final int MONITOR_GAP = 4;

    /** Gap between the monitor panel and the task panel. */
    private static final int MONITOR_TO_PANEL_GAP = 8;

    private static final int PANEL_HEADER_HEIGHT = 10;
    private static final int PROFICIENCY_BAR_HEIGHT = 8;
    /** Unassigned list height, in icon rows. */
    private static final int UNASSIGNED_ROWS = 4;
    private static final int SECTION_GAP = 6;
    private static final int INVENTORY_TOP_GAP = 16;
    /** Gap between side-by-side blocks (palette / builder / avatar). */
    private static final int ROW_ITEM_GAP = 6;

    /** Padding between a panel's edges and its content. */
    private static final int PANEL_PADDING = 6;

    /** Task palette: one row of five task types beside the builder. */
    private static final int PALETTE_COLS = 5;
    private static final int PALETTE_ROWS = 1;
    private static final int PALETTE_CELL = 16;
    private static final int PALETTE_PITCH = 18;

    /** Selected-Chud avatar. */
    private static final int AVATAR_SIZE = 60;

    /** Side-strip buttons below the avatar, stacked: start/pause,
     * loop on/off, follow on/off, then open-inventory last. */
    private static final int SIDE_BUTTON_HEIGHT = 11;
    private static final int SIDE_BUTTON_GAP = 2;
    private static final int SIDE_BUTTON_COUNT = 4;

    /** Task builder: each queued task is a row; × removes it. */
    private static final int TASK_ROW_HEIGHT = 12;
    /**
     * 7 rows of 12 px make the builder 84 px tall.
     */
    private static final int TASK_BUILDER_VISIBLE_ROWS = 7;
    private static final int TASK_BUILDER_WIDTH = 80;
    private static final int TASK_BUILDER_HEIGHT = TASK_ROW_HEIGHT * TASK_BUILDER_VISIBLE_ROWS;

    /** Thin lane on the builder's right edge carrying the scroll position. */
    private static final int TASK_SCROLLBAR_WIDTH = 3;
    /** Task row icon cell: the value icon (or a drawn mode letter for Deposit). */
    private static final int TASK_ROW_ICON_SIZE = 8;

    /** Recessed-well interior of the builder (darker than wells). */
    private static final int TASK_BUILDER_BG = 0xFF3A3A3A;

    /** Classic canvas palette: black border, white top/left bevel,
     * dark-gray bottom/right bevel on a gray fill. */
    private static final int BEVEL_BORDER = 0xFF000000;
    private static final int BEVEL_BASE = 0xFFC6C6C6;
    private static final int BEVEL_HIGHLIGHT = 0xFFFFFFFF;
    private static final int BEVEL_SHADOW = 0xFF555555;
    /** Interior of recessed wells (slots, the task builder). */
    private static final int WELL_BASE = 0xFF8B8B8B;

    /** Last selected Chud, kept across screen instances. */
    private static Optional<UUID> lastSelectedChud = Optional.empty();

    private ChudRosterData data = ChudRosterData.EMPTY;
    /** Most recent live queues (descriptions, execution order), to show
     * which task the Chud is currently on. */
    private Map<UUID, List<String>> taskQueues = Map.of();
    private Optional<UUID> selectedChud = Optional.empty();
    private ChudPreviewWidget previewWidget;
    /**
     * This can leave the valid range between snapshots. Every read goes through floorMod.
     */
    private int divisionPageIndex;
    /** Scroll offsets, in icon rows, for the two icon grids. */
    private int divisionScroll;
    private int unassignedScroll;
    /** Scroll offset of the task builder, in rows. */
    private int taskScroll;
    private class_342 divisionNameField;
    private class_4185 deleteDivisionButton;
    private class_4185 inventoryButton;

    /** Task sequences being edited per target (standalone Chud UUID, or
     * division UUID) — rebuilt from each snapshot, otherwise created lazily. */
    private final Map<UUID, List<ChudTask>> drafts = new HashMap<>();

    /** Icon being dragged between panes (cursor-follow ghost), if any. */
    private Optional<UUID> draggingChud = Optional.empty();
    /** Task row being dragged for reordering, if any. */
    private int draggingTaskRow = -1;
    /** Task type being dragged from the palette into the builder, if any. */
    private Optional<ChudTask> draggingPaletteTask = Optional.empty();
    /** Builder row whose popup is open (hovered), or -1. */
    private int hoveredTaskRow = -1;
    /** Top-left and height of the open grid popup. */
    private int popupX;
    private int popupY;
    private int popupHeight;
    /**
     * Three 18 px grid cells wide.
     */
    private static final int POPUP_WIDTH = 54;
    private static final int POPUP_GRID_CELL = 18;
    /**
     * Row i of the deposit popup is kind i. Rendering and click handling both index this array.
     */
    private static final DepositTargetKind[] DEPOSIT_KIND_ORDER = {
            DepositTargetKind.CONTAINER, DepositTargetKind.DROP_LOCATION, DepositTargetKind.OWNER_PLAYER
    };
    /** Kill popup: one checkbox row per category. */
    private static final int KILL_ROW_HEIGHT = 12;
    @Environment(EnvType.CLIENT)
    private record KillCategoryDef(String label,
            Predicate<KillTask> getter,
            BiFunction<KillTask, Boolean, KillTask> wither) {
        /**
         * Thin accessors so a popup row can read or replace its category without knowing which
         * KillTask component it maps to.
         */
        boolean get(KillTask task) { return getter.test(task); }
        KillTask with(KillTask task, boolean value) { return wither.apply(task, value); }
    }
    /**
     * The array order sets both the popup's row order and the click index. Each wither replaces
     * one constructor argument, in the order hostile, neutral, harmless, villager, chud.
     */
    private static final KillCategoryDef[] KILL_CATEGORIES = {
            new KillCategoryDef("Hostile", KillTask::hostile,
                    (t, v) -> new KillTask(v, t.neutral(), t.harmless(), t.villager(), t.chud())),
            new KillCategoryDef("Neutral", KillTask::neutral,
                    (t, v) -> new KillTask(t.hostile(), v, t.harmless(), t.villager(), t.chud())),
            new KillCategoryDef("Harmless", KillTask::harmless,
                    (t, v) -> new KillTask(t.hostile(), t.neutral(), v, t.villager(), t.chud())),
            new KillCategoryDef("Villager", KillTask::villager,
                    (t, v) -> new KillTask(t.hostile(), t.neutral(), t.harmless(), v, t.chud())),
            new KillCategoryDef("Chud", KillTask::chud,
                    (t, v) -> new KillTask(t.hostile(), t.neutral(), t.harmless(), t.villager(), v)),
    };
    private static final int MONITOR_WIDTH = 90;
    private static final int INVENTORY_GRID_WIDTH = 162;
    private static final int INVENTORY_GRID_HEIGHT = 76;

    public ChudMenuScreen(ChudMenuScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /** Pushes fresh server state into the open screen, keeping the selection
     * and any in-progress division name edit. */
    public void applySnapshot(ChudRosterData data, Optional<UUID> focusChud, Map<UUID, List<String>> taskQueues) {
        // Widget rebuilds recreate the name field; remember whether it was
        // focused and holding unsaved text so it can be restored below.
        boolean editingName = divisionNameField != null && divisionNameField.method_25370();
        String unsavedName = editingName ? divisionNameField.method_1882() : null;
        this.data = data;
        this.taskQueues = taskQueues;
        // Keep the selection if it still exists; otherwise prefer the focus
        // Chud, then the last selection, then the first roster entry.
        Optional<UUID> keep = selectedChud.filter(uuid -> data.findEntry(uuid).isPresent());
        Optional<UUID> remembered = lastSelectedChud.filter(uuid -> data.findEntry(uuid).isPresent());
        selectedChud = keep.isPresent() ? keep
                : focusChud.isPresent() ? focusChud
                : remembered.isPresent() ? remembered
                : data.entries().stream().findFirst().map(ChudRosterEntry::chudUuid);
        // This field is static, so the next ChudMenuScreen opened starts from this selection.
        lastSelectedChud = selectedChud;
        // Drafts for unassigned Chuds and divisions mirror the server's saved
        // sequences; members of a division have no draft of their own (their
        // tasks live on the division).
        drafts.clear();
        for (ChudRosterEntry entry : data.entries()) {
            // Division members get no draft. currentTargetId routes them to their division's draft
            // instead.
            if (entry.divisionId().isEmpty()) {
                drafts.put(entry.chudUuid(), new ArrayList<>(entry.savedSequence()));
            }
        }
        for (ChudDivision division : data.divisions()) {
            drafts.put(division.id(), new ArrayList<>(division.savedSequence()));
        }
        // Keep the page inside bounds (deletions can shrink the list).
        divisionPageIndex = data.divisions().isEmpty() ? 0
                : Math.floorMod(divisionPageIndex, data.divisions().size());
        // This must run after data, the selection, the drafts and the page index are updated,
        // because the recreated widgets read all of them. The name-field restore below must run
        // after it.
        method_41843();
        // Restore focus and any unsaved name edit on the recreated field.
        if (editingName && divisionNameField != null) {
            divisionNameField.method_1852(unsavedName);
            divisionNameField.method_1872(false);
            method_48265(divisionNameField);
        }
    }

    /** Raised canvas panel: black border, light top/left bevel, dark
     * bottom/right bevel on a gray fill. */
    private void drawRaisedPanel(class_332 context, int x, int y, int w, int h) {
        // The raised panel's drawn area extends 2 px beyond (x, y, w, h). The layers go border,
        // then bevels, then the base fill last so it covers exactly the content rectangle.
        context.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, BEVEL_BORDER);
        context.method_25294(x - 1, y - 1, x + w + 1, y, BEVEL_HIGHLIGHT);
        context.method_25294(x - 1, y - 1, x, y + h + 1, BEVEL_HIGHLIGHT);
        context.method_25294(x, y + h, x + w + 1, y + h + 1, BEVEL_SHADOW);
        context.method_25294(x + w, y - 1, x + w + 1, y + h + 1, BEVEL_SHADOW);
        context.method_25294(x, y, x + w, y + h, BEVEL_BASE);
    }

    private void drawSunkenWell(class_332 context, int x, int y, int w, int h) {
        drawSunkenWell(context, x, y, w, h, WELL_BASE);
    }

    /** Recessed well that is always pure black (monitor screen, chud
     * previews), independent of the canvas tone. */
    private void drawBlackWell(class_332 context, int x, int y, int w, int h) {
        drawSunkenWell(context, x, y, w, h, 0xFF000000);
    }

    /** Recessed well: dark top/left bevel, light bottom/right bevel around the fill. */
    private void drawSunkenWell(class_332 context, int x, int y, int w, int h, int fill) {
        // The well's drawn area extends 1 px beyond (x, y, w, h), one pixel less than a raised
        // panel.
        context.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, BEVEL_BORDER);
        context.method_25294(x - 1, y - 1, x + w, y, BEVEL_SHADOW);
        context.method_25294(x - 1, y - 1, x, y + h, BEVEL_SHADOW);
        context.method_25294(x, y + h - 1, x + w, y + h, BEVEL_HIGHLIGHT);
        context.method_25294(x + w - 1, y, x + w, y + h, BEVEL_HIGHLIGHT);
        // The fill stops one pixel short on the right and bottom so the highlight bevel stays
        // visible.
        context.method_25294(x, y, x + w - 1, y + h - 1, fill);
    }

    private int leftX() {
        // The monitor sits to the left of the centred panel, so with a virtual width of 640 it
        // starts at 194 - 8 - 90 = 96.
        return panelX() - MONITOR_TO_PANEL_GAP - monitorWidth();
    }

    // ---- GUI-scale relative sizing: the whole screen below is authored at
    // REFERENCE_GUI_SCALE; multiply every size/offset by chudScaleFactor() ----

    /** Multiplier from the reference GUI scale to the current one. */
    private double chudScaleFactor() {
        // At GUI scale 3 the factor is 1 and virtual equals real. At scale 2 it is 2/3, and at
        // scale 4 it is 4/3.
        return field_22787.method_22683().method_4495() / REFERENCE_GUI_SCALE;
    }

    /** Scaled GUI width: the virtual coordinate space the whole hand-written
     * layout works in. Rendering scales back down by the same factor and
     * mouse coordinates are mapped in, so positions stay constant across scales. */
    private int chudWidth() {
        // For example, a width of 960 at factor 2/3 gives a virtual width of 640.
        return (int) Math.round(field_22789 * chudScaleFactor());
    }

    private int chudHeight() {
        return (int) Math.round(field_22790 * chudScaleFactor());
    }

    private int monitorWidth() {
        return MONITOR_WIDTH;
    }

    /** Taller than wide so two full icon rows fit. */
    private int monitorScreenHeight() {
        // 102 = the 14 px name field + 2 icon rows of 44, so the icon grid ends flush with the
        // bottom of the black screen.
        return 102;
    }

    private int monitorPagingY() {
        // 46 + 102 + 4 = 152.
        return TOP_Y + monitorScreenHeight() + MONITOR_GAP;
    }

    /** The division management buttons — at the monitor's bottom edge. */
    private int monitorControlsY() {
        // 152 + 16 + 4 = 172. The monitor panel's bottom edge is 16 px below.
        return monitorPagingY() + MONITOR_BUTTON_ROW_HEIGHT + MONITOR_GAP;
    }

    /** The monitor icon grid — flush under the division name field. */
    private int monitorIconGridY() {
        // 60 = TOP_Y + MONITOR_NAME_HEIGHT, directly under the name field.
        return 60;
    }

    private int monitorIconGridHeight() {
        return MONITOR_ICON_ROWS * ICON_PITCH;
    }

    /** Task panel: header + proficiency bar + unassigned grid + controls row + inventory. */
    private int panelX() {
        // Centred in the virtual width: (640 - 252) / 2 = 194.
        return (chudWidth() - panelWidth()) / 2;
    }

    private int panelWidth() {
        // The controls row is wider than the inventory, so this gives 240 + 2 * 6 = 252.
        return Math.max(INVENTORY_GRID_WIDTH, controlRowContentWidth()) + 2 * PANEL_PADDING;
    }

    private int contentX() {
        return panelX() + PANEL_PADDING;
    }

    private int contentWidth() {
        return panelWidth() - 2 * PANEL_PADDING;
    }

    /** Palette (1 row of 5) + spacing + builder + spacing + avatar. */
    private int controlRowContentWidth() {
        // 88 + 6 + 80 + 6 + 60 = 240.
        return paletteGridWidth() + ROW_ITEM_GAP + TASK_BUILDER_WIDTH + ROW_ITEM_GAP + AVATAR_SIZE;
    }

    private int proficiencyBarY() {
        // 46 + 10 + 2 = 58.
        return TOP_Y + PANEL_HEADER_HEIGHT + 2;
    }

    private int unassignedGridY() {
        return proficiencyBarY() + PROFICIENCY_BAR_HEIGHT + SECTION_GAP;
    }

    private int unassignedGridHeight() {
        return UNASSIGNED_ROWS * ICON_PITCH;
    }

    /** Controls row: palette, builder, avatar. */
    private int controlsRowY() {
        // 72 + 176 + 6 = 254.
        return unassignedGridY() + unassignedGridHeight() + SECTION_GAP;
    }

    private int controlsRowHeight() {
        // The avatar column decides the height: 60 + 3 + 4 * 13 - 2 = 113, against 84 for the
        // builder and 16 for the palette.
        return Math.max(paletteGridHeight(),
               Math.max(TASK_BUILDER_HEIGHT,
                      AVATAR_SIZE + 3 + SIDE_BUTTON_COUNT * (SIDE_BUTTON_HEIGHT + SIDE_BUTTON_GAP) - SIDE_BUTTON_GAP));
    }

    private int inventoryPanelY() {
        // 254 + 113 + 16 = 383.
        return controlsRowY() + controlsRowHeight() + INVENTORY_TOP_GAP;
    }

    /** One row of five tiles. */
    private int paletteGridWidth() {
        // The last tile's trailing 2 px gap is dropped: 5 * 18 - 2 = 88.
        return PALETTE_COLS * PALETTE_PITCH - 2;
    }

    private int paletteGridHeight() {
        return PALETTE_ROWS * PALETTE_PITCH - 2;
    }

    private int paletteCellX(int col) {
        return contentX() + col * PALETTE_PITCH;
    }

    private int paletteCellY(int row) {
        return controlsRowY() + row * PALETTE_PITCH;
    }

    /** Task builder, right of the palette; {@code TASK_BUILDER_WIDTH} wide. */
    private int taskBuilderX() {
        return contentX() + paletteGridWidth() + ROW_ITEM_GAP;
    }

    private int taskBuilderY() {
        return controlsRowY();
    }

    /** Text/icon area, leaving the scrollbar lane. */
    private int taskBuilderContentWidth() {
        // 80 - 5 = 75 px. The × sits at offset 65 within it.
        return TASK_BUILDER_WIDTH - (TASK_SCROLLBAR_WIDTH + 2);
    }

    /** Scrollbar lane along the builder's right edge. */
    private int taskScrollbarX() {
        return taskBuilderX() + taskBuilderContentWidth() + 2;
    }

    /** Selected-Chud avatar, right of the builder. */
    private int avatarX() {
        return taskBuilderX() + TASK_BUILDER_WIDTH + ROW_ITEM_GAP;
    }

    /** The side-strip buttons share the avatar's column. */
    private int sideButtonsX() {
        return avatarX();
    }

    /** Side-strip button {@code index}, stacked below the avatar. */
    private int sideButtonY(int index) {
        // Rows at offsets 63, 76, 89 and 102 below the controls row. The last ends at 113,
        // matching controlsRowHeight.
        return controlsRowY() + AVATAR_SIZE + 3 + index * (SIDE_BUTTON_HEIGHT + SIDE_BUTTON_GAP);
    }

    /** Palette tile {@code index} (0-4) as a template task, or
     * {@code null} for an unused cell. */
    private ChudTask paletteTemplateAt(int index) {
        // The order must match the tile letters F, D, H, L, K. Indices outside 0-4 are empty
        // cells.
        return switch (index) {
            case 0 -> new FetchTask(List.of());
            // New deposit rows default to giving to the owner, with no position and deposit-all
            // on.
            case 1 -> new DepositTask(DepositTargetKind.OWNER_PLAYER, Optional.empty(), true);
            case 2 -> new HarvestTask(List.of());
            case 3 -> new LumberjackTask(List.of());
            // A new kill task starts with every category off.
            case 4 -> new KillTask(false, false, false, false, false);
            default -> null;
        };
    }

    /** The palette template whose tile is under virtual {@code (x, y)}, or empty. */
    private Optional<ChudTask> paletteTileAt(double x, double y) {
        for (int row = 0; row < PALETTE_ROWS; row++) {
            for (int col = 0; col < PALETTE_COLS; col++) {
                int cellX = paletteCellX(col);
                int cellY = paletteCellY(row);
                if (x >= cellX && x < cellX + PALETTE_CELL && y >= cellY && y < cellY + PALETTE_CELL) {
                    // The grid is one row, so the tile index equals the column.
                    ChudTask task = paletteTemplateAt(row * PALETTE_COLS + col);
                    // Level-locked tiles respond to nothing: no click, no
                    // drag, no scheduling.
                    return task == null || isLevelLocked(task)
                            ? Optional.empty() : Optional.of(task);
                }
            }
        }
        return Optional.empty();
    }

    /** Bounding box — scrolling and reordering work anywhere over it. */
    private boolean isOverTaskBuilder(double x, double y) {
        // The box includes the scrollbar lane and the × column. Wheel scrolling and drops work
        // over them too.
        return x >= taskBuilderX() && x < taskBuilderX() + TASK_BUILDER_WIDTH
                && y >= taskBuilderY() && y < taskBuilderY() + TASK_BUILDER_HEIGHT;
    }

    /** Drop/insert index under virtual {@code y} (rows, clamped to the
     * sequence) — where a drag or palette drop lands. */
    private int taskRowIndexAt(double y, int sequenceSize) {
        // The drop index is the row boundary nearest the cursor, not the row under it. With no
        // scroll, an offset of 17 px gives 17/12 = 1.42, which rounds to boundary 1; an offset of
        // 19 px gives 1.58, which rounds to boundary 2.
        int index = taskScroll + (int) Math.round((y - taskBuilderY()) / (double) TASK_ROW_HEIGHT);
        // Clamped to 0..size, so a drop below the last row appends and a drop above the first row
        // prepends.
        return Math.max(0, Math.min(sequenceSize, index));
    }

    // Rows of icons beyond those the pane shows at once, laid out as in renderIconPane.
    private static int maxIconScroll(int paneWidth, int paneHeight, int count) {
        int cols = Math.max(1, paneWidth / ICON_PITCH);
        return Math.max(0, (count + cols - 1) / cols - Math.max(1, paneHeight / ICON_PITCH));
    }

    private int maxTaskScroll(int sequenceSize) {
        // For example, 10 tasks allow offsets 0-3. Seven or fewer allow only 0.
        return Math.max(0, sequenceSize - TASK_BUILDER_VISIBLE_ROWS);
    }

    private Optional<ChudDivision> currentDivision() {
        List<ChudDivision> divisions = data.divisions();
        if (divisions.isEmpty()) return Optional.empty();
        // floorMod keeps any index in range: -1 with 3 divisions gives 2, and 4 gives 1.
        return Optional.of(divisions.get(Math.floorMod(divisionPageIndex, divisions.size())));
    }

    private List<ChudRosterEntry> currentDivisionMembers() {
        // Filters on the page's division. With no divisions the list is empty.
        return currentDivision()
                .map(division -> data.entries().stream()
                        .filter(entry -> entry.divisionId().equals(Optional.of(division.id())))
                        .toList())
                .orElse(List.of());
    }

    private List<ChudRosterEntry> unassignedMembers() {
        return data.entries().stream().filter(entry -> entry.divisionId().isEmpty()).toList();
    }

    /** The selected Chud's sequence owner: its division if managed, else itself. */
    private Optional<UUID> currentTargetId() {
        // A member's division id wins. Otherwise the Chud is its own sequence owner.
        return selectedChud.flatMap(data::findEntry)
                .map(entry -> entry.divisionId().orElse(entry.chudUuid()));
    }

    private boolean currentTargetIsDivision() {
        return selectedChud.flatMap(data::findEntry)
                .map(entry -> entry.divisionId().isPresent())
                .orElse(false);
    }

    private List<ChudTask> currentSequence() {
        Optional<UUID> target = currentTargetId();
        // Without a target, this returns a fresh list that is never stored, so edits made to it
        // are lost. Callers that add tasks check for a target first.
        return target.isEmpty() ? new ArrayList<>() : drafts.computeIfAbsent(target.get(), id -> new ArrayList<>());
    }

    private ChudRosterService.ResolvedSequence currentResolvedSequence() {
        // With no selection, everything reads as stopped, not looping and not following.
        return selectedChud.flatMap(data::findEntry)
                .map(entry -> ChudRosterService.resolveSequence(data, entry))
                .orElse(new ChudRosterService.ResolvedSequence(List.of(), false, false, false));
    }

    /** Asks the server to delete a division. */
    private void deleteDivision(UUID divisionId) {
        ClientPlayNetworking.send(new DeleteDivisionPayload(divisionId));
    }

    /** Asks the server to open the Chud's inventory. */
    private void openChudInventory(UUID chudUuid) {
        ClientPlayNetworking.send(new OpenChudInventoryPayload(chudUuid));
    }

    /** Moves a Chud into a division, or out of one when {@code divisionId} is empty. */
    private void assignChudDivision(UUID chudUuid, Optional<UUID> divisionId) {
        ClientPlayNetworking.send(new AssignChudDivisionPayload(chudUuid, divisionId));
    }

    /** Sends the full edited sequence of the current target to the server. */
    private void sendCurrentSequence() {
        currentTargetId().ifPresent(target -> {
            // Copied so that later edits to the draft list cannot change the payload being sent.
            List<ChudTask> sequence = List.copyOf(currentSequence());
            // Exactly one of the two ids is set: the Chud's UUID for a standalone Chud, or the
            // division's UUID for a division member.
            ClientPlayNetworking.send(new SaveTaskSequencePayload(
                    currentTargetIsDivision() ? Optional.empty() : Optional.of(target),
                    currentTargetIsDivision() ? Optional.of(target) : Optional.empty(), sequence));
        });
    }

    private void sendSequenceState(boolean running, boolean loop) {
        currentTargetId().ifPresent(target -> ClientPlayNetworking.send(new SetSequenceStatePayload(
                currentTargetIsDivision() ? Optional.empty() : Optional.of(target),
                currentTargetIsDivision() ? Optional.of(target) : Optional.empty(), running, loop)));
    }

    private void sendFollowState(boolean followToOwner) {
        currentTargetId().ifPresent(target -> ClientPlayNetworking.send(new SetFollowingPayload(
                currentTargetIsDivision() ? Optional.empty() : Optional.of(target),
                currentTargetIsDivision() ? Optional.of(target) : Optional.empty(),
                followToOwner)));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Inventory slots sit centred in the task panel, below the controls row.
        this.field_2776 = panelX() + Math.max(2, (panelWidth() - INVENTORY_GRID_WIDTH) / 2) - 8;
        // Assigned after the super call so these values are the ones in effect. With the 252 px
        // panel, the x offset is panelX + 45 - 8.
        this.field_2800 = inventoryPanelY();

        previewWidget = new ChudPreviewWidget();
        int sequenceSize = currentSequence().size();
        // The sequence may have shrunk since the last init, so the offset is clamped back into
        // 0..maxTaskScroll.
        taskScroll = Math.max(0, Math.min(taskScroll, maxTaskScroll(sequenceSize)));

        initDivisionWidgets();
        initSelectedWidgets();
        initTaskWidgets();
    }

    private void initDivisionWidgets() {
        // Monitor: editable name field across the top, a `<` / `>` paging
        // pair below the screen that flips between divisions, then the
        // buttons that act on the shown division.
        int monitorX = leftX();
        int monitorWidth = monitorWidth();
        // The name field is recreated on every init, which is why applySnapshot carries an unsaved
        // edit across.
        divisionNameField = method_37063(new class_342(field_22793, monitorX, TOP_Y, monitorWidth, MONITOR_NAME_HEIGHT, class_2561.method_43470("")));
        currentDivision().ifPresent(division -> divisionNameField.method_1852(division.name()));
        divisionNameField.method_1880(32);
        // Renaming a division is driven by this field: every change commits
        // to the server immediately (blank / unchanged names are ignored).
        divisionNameField.method_1863(name -> currentDivision().ifPresent(division -> {
            // Each change that leaves a non-blank name different from the last snapshot's sends a
            // rename of its own, so typing sends one request per keystroke.
            if (!name.isBlank() && !name.equals(division.name())) {
                ClientPlayNetworking.send(new RenameDivisionPayload(division.id(), name));
            }
        }));

        int paging = monitorPagingY();
        method_37063(class_4185.method_46430(
                class_2561.method_43470("<"),
                button -> {
                    // The index may go negative. currentDivision and applySnapshot wrap it with
                    // floorMod, so stepping left from page 0 shows the last division.
                    divisionPageIndex--;
                    method_41843();
                })
                .method_46434(monitorX, paging, monitorWidth / 2 - 1, MONITOR_BUTTON_ROW_HEIGHT).method_46431());
        method_37063(class_4185.method_46430(
                class_2561.method_43470(">"),
                button -> {
                    divisionPageIndex++;
                    method_41843();
                })
                .method_46434(monitorX + monitorWidth / 2 + 1, paging, monitorWidth / 2 - 1, MONITOR_BUTTON_ROW_HEIGHT).method_46431());

        int controlsY = monitorControlsY();
        deleteDivisionButton = method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.zenbetra.chud_menu.delete_division"),
                button -> currentDivision().ifPresent(division -> deleteDivision(division.id())))
                .method_46434(monitorX, controlsY, monitorWidth / 2 - 1, MONITOR_BUTTON_ROW_HEIGHT).method_46431());
        // Renamed in place by the name field above — no separate Rename button.
        deleteDivisionButton.field_22763 = currentDivision().isPresent();
        method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.zenbetra.chud_menu.create_division"),
                button -> {
                    // Flip to the page the new division will occupy at the end.
                    divisionPageIndex = data.divisions().size();
                    // The index is set to the old size before sending, so once a snapshot lists
                    // the new division at the end, it is the page shown. For example, 3 divisions
                    // become index 3. If the snapshot lacks it, floorMod wraps to page 0.
                    ClientPlayNetworking.send(new CreateDivisionPayload("New Division"));
                })
                .method_46434(monitorX + monitorWidth / 2 + 1, controlsY, monitorWidth / 2 - 1, MONITOR_BUTTON_ROW_HEIGHT).method_46431());
    }

    private void initSelectedWidgets() {
        boolean anySelected = selectedChud.isPresent();
        // Greyed out without a selection.
        inventoryButton = method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.zenbetra.chud_menu.open_inventory"),
                button -> selectedChud.ifPresent(this::openChudInventory))
                .method_46434(sideButtonsX(), sideButtonY(3), AVATAR_SIZE, SIDE_BUTTON_HEIGHT).method_46431());
        // Disabled without a selection, matching the handler, which does nothing then.
        inventoryButton.field_22763 = anySelected;
    }

    private void initTaskWidgets() {
        boolean hasTarget = currentTargetId().isPresent();
        List<ChudTask> sequence = currentSequence();
        // One × per *visible* row; recreated on every scroll step.
        int first = taskScroll;
        int last = Math.min(sequence.size(), first + TASK_BUILDER_VISIBLE_ROWS);
        // The × sits at the right edge of the content area.
        int removeX = taskBuilderContentWidth() - 10;
        for (int i = first; i < last; i++) {
            final int rowIndex = i;
            int rowY = taskBuilderY() + (i - first) * TASK_ROW_HEIGHT;
            // rowIndex is an absolute sequence index, captured when the button is created. The
            // buttons only stay valid because they are recreated whenever the scroll or the
            // sequence changes.
            method_37063(class_4185.method_46430(
                    class_2561.method_43470("x"),
                    button -> removeTask(rowIndex))
                    .method_46434(taskBuilderX() + removeX, rowY, 10, TASK_ROW_HEIGHT - 1)
                    .method_46431());
        }

        ChudRosterService.ResolvedSequence sequenceState = currentResolvedSequence();
        int sideX = sideButtonsX();
        // The running/looping/following state is read once, when the widgets are built. Each press
        // sends the negation of that captured value.
        class_4185 startPause = method_37063(class_4185.method_46430(
                class_2561.method_43471(sequenceState.running()
                        ? "screen.zenbetra.chud_menu.pause" : "screen.zenbetra.chud_menu.start"),
                button -> sendSequenceState(!sequenceState.running(), sequenceState.looping()))
                .method_46434(sideX, sideButtonY(0), AVATAR_SIZE, SIDE_BUTTON_HEIGHT).method_46431());
        class_4185 loopToggle = method_37063(class_4185.method_46430(
                class_2561.method_43471(sequenceState.looping()
                        ? "screen.zenbetra.chud_menu.loop_on" : "screen.zenbetra.chud_menu.loop_off"),
                button -> sendSequenceState(sequenceState.running(), !sequenceState.looping()))
                .method_46434(sideX, sideButtonY(1), AVATAR_SIZE, SIDE_BUTTON_HEIGHT).method_46431());
        class_4185 followToggle = method_37063(class_4185.method_46430(
                class_2561.method_43471(sequenceState.following()
                        ? "screen.zenbetra.chud_menu.follow_on" : "screen.zenbetra.chud_menu.follow_off"),
                button -> sendFollowState(!sequenceState.following()))
                .method_46434(sideX, sideButtonY(2), AVATAR_SIZE, SIDE_BUTTON_HEIGHT).method_46431());
        // These toggles send nothing without a target, and are disabled then.
        startPause.field_22763 = hasTarget;
        loopToggle.field_22763 = hasTarget;
        followToggle.field_22763 = hasTarget;
    }

    private void addTask(ChudTask task, int index) {
        // Without a target there is no draft to add to, and the task would be dropped.
        if (currentTargetId().isEmpty()) return;
        List<ChudTask> sequence = currentSequence();
        // The index is clamped again because callers compute it from the cursor.
        sequence.add(Math.max(0, Math.min(index, sequence.size())), task);
        sendCurrentSequence();
        method_41843();
    }

    /** Moves the dragged row to the drop position (the boundary nearest the
     * cursor). */
    private void reorderTask(int from, double mouseY) {
        List<ChudTask> sequence = currentSequence();
        // The row index comes from the press, and a snapshot may have shortened the sequence
        // before the release.
        if (from < 0 || from >= sequence.size()) return;
        int to = taskRowIndexAt(mouseY, sequence.size());
        // Dropping on the row itself or its lower boundary is a no-op.
        if (to == from || to == from + 1) return;
        ChudTask moved = sequence.remove(from);
        // After the remove, every index past `from` has moved down by one. For example, dragging
        // row 1 to boundary 4 removes it and reinserts it at 3, which is between the old rows 3
        // and 4.
        int insert = to > from ? to - 1 : to;
        sequence.add(insert, moved);
        sendCurrentSequence();
        method_41843();
    }

    private void removeTask(int index) {
        List<ChudTask> sequence = currentSequence();
        // The × index was captured at build time, so it is checked against the current sequence.
        if (index < 0 || index >= sequence.size()) return;
        sequence.remove(index);
        sendCurrentSequence();
        method_41843();
    }

    /**
     * Click-to-point targeting: closes the menu, shows the prompt on the
     * action bar and arms {@link ChudTaskPicker}; the picked block fills the
     * row and the menu reopens.
     */
    private void beginPickForRow(int rowIndex, class_2561 prompt, Function<class_3965, ChudTask> taskFromHit) {
        class_310 client = class_310.method_1551();
        // The menu closes before the prompt is shown and the picker is armed.
        client.method_1507(null);
        if (client.field_1724 != null) {
            client.field_1724.method_7353(prompt, true);
        }
        ChudTaskPicker.arm(hit -> {
            List<ChudTask> sequence = currentSequence();
            // The callback looks up the current target's draft at pick time and checks the row
            // again, since snapshots can arrive while the menu is closed.
            if (rowIndex >= 0 && rowIndex < sequence.size()) {
                sequence.set(rowIndex, taskFromHit.apply(hit));
                sendCurrentSequence();
            }
            // The same instance is reopened, so its drafts, scroll and page index carry over.
            client.method_1507(this);
        });
    }

    /** No textured background; the panels are drawn in {@link #renderPanels}. */
    @Override
    protected void method_2389(class_332 context, float partialTick, int mouseX, int mouseY) {
    }

    // No title or inventory labels.
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    // No vanilla background; method_25394 draws its own full-screen dim.
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Renders the whole screen in virtual coordinates, scaled down by
     * {@link #chudScaleFactor()}. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float partialTick) {
        // Full-screen dim, then the mouse mapped into virtual coordinates
        // and every renderer run through the inverse layout scale.
        context.method_25294(0, 0, field_22789, field_22790, 0xA0101010);
        // Draw order matters. The dim is drawn in real coordinates before the push so it covers
        // the whole window. Everything after it is drawn in virtual coordinates, scaled by
        // 1/factor.
        double scale = chudScaleFactor();
        // At factor 2/3, a mouse at x 300 maps to 200, and rendering at scale 1.5 draws virtual
        // 200 back at 300.
        int localMouseX = (int) Math.round(mouseX * scale);
        int localMouseY = (int) Math.round(mouseY * scale);
        float layoutScale = (float) (1.0 / scale);
        context.method_51448().method_22903();
        context.method_51448().method_22905(layoutScale, layoutScale, 1.0F);
        renderPanels(context);
        // The superclass receives virtual mouse coordinates because its widgets and slots are laid
        // out in the virtual space.
        super.method_25394(context, localMouseX, localMouseY, partialTick);
        renderMonitorContent(context, localMouseX, localMouseY);
        renderPanelContent(context, localMouseX, localMouseY);
        renderTaskBuilder(context, localMouseX, localMouseY);
        // Ghosts follow the cursor (virtual coordinates).
        if (draggingChud.isPresent()) {
            data.findEntry(draggingChud.get()).ifPresent(entry -> {
                // The drag ghost is a 20 x 20 preview centred on the cursor.
                previewWidget.render(context, localMouseX - 10, localMouseY - 10, localMouseX + 10, localMouseY + 10,
                        10, localMouseX, localMouseY, entry);
                context.method_51433(field_22793, entry.displayName(), localMouseX + 12, localMouseY - 4, 0xFFFFFFFF, true);
            });
        }
        if (draggingPaletteTask.isPresent()) {
            ChudTask task = draggingPaletteTask.get();
            // The 18 x 18 panel plus its 2 px border spans 11 px on each side of the cursor.
            drawRaisedPanel(context, localMouseX - 9, localMouseY - 9, TASK_ROW_HEIGHT + 6, TASK_ROW_HEIGHT + 6);
            context.method_51433(field_22793, paletteLetter(task), localMouseX - 4, localMouseY - 4, 0xFF000000, false);
            context.method_51433(field_22793, ChudTaskDescriptions.describe(task), localMouseX + 12, localMouseY - 4, 0xFFFFFFFF, true);
        }
        // Pops the layout scale pushed above. Every draw call before this runs scaled.
        context.method_51448().method_22909();
    }

    /** Raised panels and recessed wells — drawn before the widgets so the
     * field widgets and icons composite above them. */
    private void renderPanels(class_332 context) {
        int monitorX = leftX();
        int monitorWidth = monitorWidth();
        // This reaches the bottom of the division buttons: 172 + 16 - 46 = 142.
        int monitorHeight = monitorControlsY() + MONITOR_BUTTON_ROW_HEIGHT - TOP_Y;
        drawRaisedPanel(context, monitorX, TOP_Y, monitorWidth, monitorHeight);
        drawBlackWell(context, monitorX, TOP_Y, monitorWidth, monitorScreenHeight());

        int panelX = panelX();
        int panelWidth = panelWidth();
        // 383 + 76 - 46 = 413 px, from the header down to the bottom of the inventory grid.
        int panelHeight = inventoryPanelY() + INVENTORY_GRID_HEIGHT - TOP_Y;
        drawRaisedPanel(context, panelX, TOP_Y, panelWidth, panelHeight);
        for (class_1735 slot : this.field_2797.field_7761) {
            // Each well is 18 px square and starts 1 px up and left of the slot position, framing
            // a 16 px item cell.
            drawSunkenWell(
                    context,
                    this.field_2776 + slot.field_7873 - 1,
                    this.field_2800 + slot.field_7872 - 1,
                    18, 18);
        }

        // Drawn after the slot wells and before the builder's rows, which renderTaskBuilder draws
        // on top.
        drawSunkenWell(context, taskBuilderX(), taskBuilderY(), TASK_BUILDER_WIDTH, TASK_BUILDER_HEIGHT, TASK_BUILDER_BG);
    }

    private void renderMonitorContent(class_332 context, int mouseX, int mouseY) {
        int monitorX = leftX();
        int monitorWidth = monitorWidth();
        int iconY = monitorIconGridY();
        int iconHeight = monitorIconGridHeight();
        if (currentDivision().isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43471("screen.zenbetra.chud_menu.no_divisions"),
                    monitorX + 2, iconY + 2, 0xFFC0C0C0, false);
            return;
        }
        List<ChudRosterEntry> members = currentDivisionMembers();
        if (members.isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43471("screen.zenbetra.chud_menu.empty"),
                    monitorX + 2, iconY + 2, 0xFFC0C0C0, false);
        } else {
            renderIconPane(context, mouseX, mouseY, monitorX, iconY, monitorWidth, iconHeight, members, divisionScroll);
        }
    }

    private void renderPanelContent(class_332 context, int mouseX, int mouseY) {
        int contentX = contentX();
        int contentWidth = contentWidth();
        context.method_51439(field_22793, class_2561.method_43471("screen.zenbetra.chud_menu.proficiency_header"),
                contentX, TOP_Y, 0xFF404040, false);
        renderProficiencyBar(context, contentX, contentWidth);
        int unassignedY = unassignedGridY();
        int unassignedHeight = unassignedGridHeight();
        drawBlackWell(context, contentX, unassignedY, contentWidth, unassignedHeight);
        List<ChudRosterEntry> unassigned = unassignedMembers();
        if (unassigned.isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43471("screen.zenbetra.chud_menu.no_unassigned"),
                    contentX + 2, unassignedY + 2, 0xFFC0C0C0, false);
        } else {
            renderIconPane(context, mouseX, mouseY, contentX, unassignedY, contentWidth, unassignedHeight, unassigned, unassignedScroll);
        }

        renderPalette(context, mouseX, mouseY);
        renderSelectedAvatar(context, mouseX, mouseY);
    }

    /** Slim proficiency bar under the header: XP toward the next level, with
     * the level in the bar's text. */
    private void renderProficiencyBar(class_332 context, int x, int width) {
        int y = proficiencyBarY();
        drawSunkenWell(context, x, y, width, PROFICIENCY_BAR_HEIGHT);
        int level = data.level();
        int xp = data.xp();
        // Levels of 20 and above show a full bar and the max label.
        boolean maxed = level >= ChudProficiency.MAX_LEVEL;
        int target = ChudProficiency.xpToReachNextLevel(level);
        // Progress is capped at 1 when xp exceeds the target. For example, 30 of 120 xp in a 240
        // px bar fills 60 px.
        float progress = maxed ? 1.0F : Math.min(1.0F, xp / (float) target);
        int fillWidth = (int) (width * progress);
        if (fillWidth > 0) {
            context.method_25294(x, y, x + fillWidth, y + PROFICIENCY_BAR_HEIGHT, 0xFF3FA83F);
        }
        // Label centred in the bar.
        class_2561 text = maxed
                ? class_2561.method_43469("screen.zenbetra.chud_menu.proficiency_max", level)
                : class_2561.method_43469("screen.zenbetra.chud_menu.proficiency", level, xp, target);
        // When the label is wider than the bar, it stays left-aligned instead of starting left of
        // it.
        int textX = x + Math.max(0, (width - field_22793.method_27525(text)) / 2);
        int textY = y + (PROFICIENCY_BAR_HEIGHT - field_22793.field_22739) / 2;
        context.method_51439(field_22793, text, textX, textY, 0xFFFFFFFF, true);
    }

    private void renderIconPane(class_332 context, int mouseX, int mouseY, int paneX, int paneY, int paneWidth, int paneHeight, List<ChudRosterEntry> entries, int scroll) {
        // However many ICON_PITCH columns fit — and only whole rows, so
        // nothing clips at the wells' edges.
        int cols = Math.max(1, paneWidth / ICON_PITCH);
        // The monitor is 90 x 88, which gives 2 columns and 2 rows (4 icons). The unassigned pane
        // is 240 x 176, which gives 5 columns and 4 rows (20 icons).
        int rows = Math.max(1, paneHeight / ICON_PITCH);
        // The scroll offset counts whole rows, so with 5 columns an offset of 2 skips 10 entries.
        int firstIndex = scroll * cols;
        // Stops at the end of the list or after cols * rows cells, whichever comes first. An
        // offset at or past the end draws nothing.
        for (int i = 0; i < entries.size() - firstIndex && i < cols * rows; i++) {
            ChudRosterEntry entry = entries.get(firstIndex + i);
            // The dragged Chud leaves a gap in its pane while its ghost follows the cursor.
            if (draggingChud.isPresent() && draggingChud.get().equals(entry.chudUuid())) continue;
            int cellX = paneX + (i % cols) * ICON_PITCH;
            int cellY = paneY + (i / cols) * ICON_PITCH;
            boolean selected = selectedChud.isPresent() && selectedChud.get().equals(entry.chudUuid());
            if (selected) {
                context.method_49601(cellX - 1, cellY - 1, ICON_SIZE + 2, ICON_SIZE + 2, 0xFFFFD700);
            }
            previewWidget.render(context, cellX, cellY, cellX + ICON_SIZE, cellY + ICON_SIZE, 30, mouseX, mouseY, entry);
            if (mouseX >= cellX && mouseX < cellX + ICON_SIZE && mouseY >= cellY && mouseY < cellY + ICON_SIZE) {
                context.method_51433(field_22793, entry.displayName(), mouseX + 10, mouseY, 0xFFFFFFFF, true);
            }
        }
    }

    /** Vanilla button sprites, used for the palette tiles. */
    private static final class_2960 BUTTON_TEXTURE =
            class_2960.method_60656("widget/button");
    private static final class_2960 BUTTON_TEXTURE_DISABLED =
            class_2960.method_60656("widget/button_disabled");
    private static final class_2960 BUTTON_TEXTURE_HIGHLIGHTED =
            class_2960.method_60656("widget/button_highlighted");

    // The letter shown for a task type, shared by the palette tiles and the
    // drag ghost.
    private static String paletteLetter(ChudTask task) {
        return switch (task.type()) {
            case FETCH -> "F";
            case DEPOSIT -> "D";
            case HARVEST -> "H";
            case LUMBERJACK -> "L";
            case KILL -> "K";
        };
    }

    private static String taskTypeName(ChudTaskType type) {
        return switch (type) {
            case FETCH -> "Fetch";
            case DEPOSIT -> "Deposit";
            case HARVEST -> "Harvest";
            case LUMBERJACK -> "Lumberjack";
            case KILL -> "Kill";
        };
    }

    /** Whether the roster's proficiency level is below the task type's
     * requirement — such tiles render locked and ignore all input. */
    private boolean isLevelLocked(ChudTask task) {
        // Tiles whose requirement is above the roster level are skipped by both click and drag
        // handling.
        return data.level() < task.type().requiredProficiencyLevel();
    }

    /** Palette tiles: one vanilla-sprite button per task type with its
     * letter and a hover tooltip; dragging a tile onto the builder schedules
     * it (the drop is handled in {@link #method_25406}). */
    private void renderPalette(class_332 context, int mouseX, int mouseY) {
        for (int row = 0; row < PALETTE_ROWS; row++) {
            for (int col = 0; col < PALETTE_COLS; col++) {
                int x = paletteCellX(col);
                int y = paletteCellY(row);
                ChudTask task = paletteTemplateAt(row * PALETTE_COLS + col);
                boolean locked = task != null && isLevelLocked(task);
                // A tile also greys out when no Chud is selected, since it would have no target.
                boolean enabled = task != null && !locked && currentTargetId().isPresent();
                boolean hovered = mouseX >= x && mouseX < x + PALETTE_CELL
                        && mouseY >= y && mouseY < y + PALETTE_CELL;
                class_2960 sprite = !enabled ? BUTTON_TEXTURE_DISABLED
                        : hovered ? BUTTON_TEXTURE_HIGHLIGHTED : BUTTON_TEXTURE;
                context.method_52706(sprite, x, y, PALETTE_CELL, PALETTE_CELL);
                if (task != null) {
                    // White when enabled, gray when off, red when level-locked
                    // (the tooltip then names the requirement).
                    int color = locked ? 0xFFAA5555 : enabled ? 0xFFFFFFFF : 0xFFA0A0A0;
                    context.method_51433(field_22793, paletteLetter(task), x + 6, y + 5, color, false);
                }
                if (task != null && hovered) {
                    String name = taskTypeName(task.type());
                    class_2561 tip = locked
                            ? class_2561.method_43470(name
                                    + " (requires level " + task.type().requiredProficiencyLevel() + ")")
                            : class_2561.method_43470(name);
                    context.method_51439(field_22793, tip, mouseX + 10, mouseY, locked ? 0xFFFFAAAA : 0xFFFFFFFF, true);
                }
            }
        }
    }

    /** Selected-Chud avatar beside the builder. */
    private void renderSelectedAvatar(class_332 context, int mouseX, int mouseY) {
        Optional<ChudRosterEntry> entry = selectedChud.flatMap(data::findEntry);
        int x = avatarX();
        int y = controlsRowY();
        drawBlackWell(context, x, y, AVATAR_SIZE, AVATAR_SIZE);
        if (entry.isEmpty()) return;
        context.method_49601(x - 1, y - 1, AVATAR_SIZE + 2, AVATAR_SIZE + 2, 0xFFFFD700);
        previewWidget.render(context, x, y, x + AVATAR_SIZE, y + AVATAR_SIZE, 45, mouseX, mouseY, entry.get());
    }

    /** Index of the task currently executing, or -1. The Chud executes the
     * front of its queue; that description is matched against the sequence
     * (first match, so a repeated identical task shows its first
     * occurrence). */
    private int executingTaskIndex(List<ChudTask> sequence) {
        if (selectedChud.isEmpty()) return -1;
        // The live queue is looked up by the selected Chud, even when the sequence shown belongs
        // to its division.
        List<String> queue = taskQueues.get(selectedChud.get());
        if (queue == null || queue.isEmpty()) return -1;
        String running = queue.get(0);
        for (int i = 0; i < sequence.size(); i++) {
            // Descriptions are compared as strings, so the match relies on ChudTaskDescriptions
            // producing the same text the queue holds.
            if (ChudTaskDescriptions.describe(sequence.get(i)).equals(running)) return i;
        }
        return -1;
    }

    /** Task builder contents: a current-task status line above it, then
     * icons with descriptions per row, a drop boundary line, the scroll
     * position on the right edge, and the hovered row's popup. */
    private void renderTaskBuilder(class_332 context, int mouseX, int mouseY) {
        int x = taskBuilderX();
        int y = taskBuilderY();
        int contentWidth = taskBuilderContentWidth();
        List<ChudTask> sequence = currentSequence();
        int first = taskScroll;
        int last = Math.min(sequence.size(), first + TASK_BUILDER_VISIBLE_ROWS);

        // Hovering a row's icon opens its popup (fetch filters, deposit
        // target, harvest crop mask, lumberjack wood mask, kill categories).
        // It stays open while the cursor is over the popup or the icon.
        int hoveredIcon = -1;
        // Only the 8 px icon cell opens the popup; the rest of the row does not.
        for (int i = first; i < last; i++) {
            int rowY = y + (i - first) * TASK_ROW_HEIGHT;
            int iconX = x + 1;
            int iconY = rowY + 1;
            if (mouseX >= iconX && mouseX < iconX + TASK_ROW_ICON_SIZE
                    && mouseY >= iconY && mouseY < iconY + TASK_ROW_ICON_SIZE) {
                hoveredIcon = i;
                break;
            }
        }
        if (hoveredIcon >= 0) {
            hoveredTaskRow = hoveredIcon; // (re)open on the icon under the cursor
        } else if (hoveredTaskRow >= first && hoveredTaskRow < last && hoveredTaskRow < sequence.size()) {
            // Moving away from both the popup and its icon closes it.
            int rowY = y + (hoveredTaskRow - first) * TASK_ROW_HEIGHT;
            int iconX = x + 1;
            int popupH = popupHeightFor(sequence.get(hoveredTaskRow));
            // The popup sits 2 px above its row. It is clamped at 0 so a popup for a row near the
            // top of the layout never starts above the virtual origin.
            int popupYTop = Math.max(0, rowY - popupH - 2);
            // The 2 px of slack on every side covers the raised panel's border and the gap between
            // the popup and its icon. Moving the cursor up from the icon into the popup therefore
            // never closes it.
            boolean onPopup = mouseX >= iconX - 2 && mouseX < iconX + POPUP_WIDTH + 2
                    && mouseY >= popupYTop - 2 && mouseY < rowY + TASK_ROW_ICON_SIZE + 2;
            if (!onPopup) hoveredTaskRow = -1;
        } else {
            hoveredTaskRow = -1;
        }
        // Geometry follows the popup only while it is actually open; click
        // routing uses it.
        if (hoveredTaskRow >= 0 && hoveredTaskRow < sequence.size()) {
            int rowY = y + (hoveredTaskRow - first) * TASK_ROW_HEIGHT;
            popupHeight = popupHeightFor(sequence.get(hoveredTaskRow));
            popupX = Math.max(0, x + 1);
            popupY = Math.max(0, rowY - popupHeight - 2);
        }

        // Status line directly above the rows.
        if (currentTargetId().isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43471("screen.zenbetra.chud_menu.select_a_chud"), x, y - PANEL_PADDING - 4, 0xFF808080, false);
        } else {
            // The front of the selected Chud's live queue, truncated to the
            // builder width.
            selectedChud.ifPresent(uuid -> {
                List<String> runningTasks = taskQueues.get(uuid);
                String status = runningTasks == null
                        ? class_2561.method_43471("screen.zenbetra.chud_menu.tasks_unloaded").getString()
                        : runningTasks.isEmpty()
                                ? class_2561.method_43471("screen.zenbetra.chud_menu.tasks_none").getString()
                                : runningTasks.get(0);
                // Trimmed to the full builder width, since the status line has no × to avoid.
                context.method_51433(field_22793, field_22793.method_27523(status, TASK_BUILDER_WIDTH), x, y - PANEL_PADDING - 4, 0xFF808080, false);
            });
        }

        // Highlight the task the Chud is currently executing (front of its
        // queue) in green; otherwise the row being dragged is lightened.
        int executing = executingTaskIndex(sequence);
        for (int i = first; i < last; i++) {
            ChudTask task = sequence.get(i);
            int rowY = y + (i - first) * TASK_ROW_HEIGHT;
            // The executing highlight wins over the drag highlight on the same row.
            if (i == executing) {
                context.method_25294(x, rowY, x + contentWidth, rowY + TASK_ROW_HEIGHT - 1, 0x8033CC33);
            } else if (i == draggingTaskRow) {
                context.method_25294(x, rowY, x + contentWidth, rowY + TASK_ROW_HEIGHT - 1, 0x55FFFFFF);
            }
            int iconX = x + 1;
            int iconY = rowY + 1;
            // The description starts right after the icon cell.
            int descriptionX = iconX + TASK_ROW_ICON_SIZE + 2;
            if (task instanceof FetchTask fetch) {
                // The first filter's item icon; an empty filter stays blank.
                drawSunkenWell(context, iconX, iconY, TASK_ROW_ICON_SIZE, TASK_ROW_ICON_SIZE);
                if (!fetch.filterTemplates().isEmpty()) {
                    context.method_51427(fetch.filterTemplates().get(0), iconX, iconY - 3);
                }
            } else if (task instanceof DepositTask deposit) {
                drawSunkenWell(context, iconX, iconY, TASK_ROW_ICON_SIZE, TASK_ROW_ICON_SIZE);
                class_2561 mode = switch (deposit.targetKind()) {
                    case CONTAINER -> class_2561.method_43470("C");
                    case DROP_LOCATION -> class_2561.method_43470("D");
                    case OWNER_PLAYER -> class_2561.method_43470("O");
                };
                context.method_51439(field_22793, mode, iconX + 2, iconY + 1, 0xFFFFFFFF, false);
            } else if (task instanceof HarvestTask harvest) {
                // The first selected crop's item icon; an empty mask stays
                // blank, like the empty fetch filter.
                drawSunkenWell(context, iconX, iconY, TASK_ROW_ICON_SIZE, TASK_ROW_ICON_SIZE);
                if (!harvest.crops().isEmpty()) {
                    context.method_51427(new class_1799(harvest.crops().get(0).iconItem()), iconX, iconY - 3);
                }
            } else if (task instanceof LumberjackTask lumberjack) {
                // The first selected wood's log icon; an empty mask stays
                // blank, like harvest's.
                drawSunkenWell(context, iconX, iconY, TASK_ROW_ICON_SIZE, TASK_ROW_ICON_SIZE);
                if (!lumberjack.woodTypes().isEmpty()) {
                    context.method_51427(new class_1799(lumberjack.woodTypes().get(0).logBlock().method_8389()), iconX, iconY - 3);
                }
            } else if (task instanceof KillTask) {
                // "X" marks a kill task.
                drawSunkenWell(context, iconX, iconY, TASK_ROW_ICON_SIZE, TASK_ROW_ICON_SIZE);
                context.method_51439(field_22793, class_2561.method_43470("X"), iconX + 2, iconY + 1, 0xFFFFFFFF, false);
            }
            // Trimmed to leave room for the × button.
            int budget = contentWidth - (descriptionX - x) - 11;
            // 75 px of content, minus the 11 px icon offset, minus 11 px for the ×, gives 53 px.
            // The budget never drops below 10.
            String description = field_22793.method_27523(
                    ChudTaskDescriptions.describe(task), Math.max(10, budget));
            context.method_51433(field_22793, description, descriptionX, rowY + 2, 0xFFFFFFFF, false);
        }

        // Gold insertion line: a reorder drag shows where its row lands, a
        // palette drag shows where it would schedule.
        boolean canSchedulePalette = draggingPaletteTask.isPresent() && isOverTaskBuilder(mouseX, mouseY);
        if (draggingTaskRow >= 0 || canSchedulePalette) {
            int dropIndex = taskRowIndexAt(mouseY, sequence.size()) - first;
            // Values 0-7 are shown, including the boundary below the last visible row.
            if (dropIndex >= 0 && dropIndex <= TASK_BUILDER_VISIBLE_ROWS) {
                // The line sits 1 px above its boundary, so boundary 0 falls on the well's top
                // border.
                int lineY = y + dropIndex * TASK_ROW_HEIGHT - 1;
                context.method_25294(x, lineY, x + contentWidth, lineY + 1, 0xFFFFD700);
            }
        }

        // Scrollbar, shown only when the sequence overflows; the thumb stays
        // at least 6px tall.
        if (sequence.size() > TASK_BUILDER_VISIBLE_ROWS) {
            int barX = taskScrollbarX();
            drawSunkenWell(context, barX, y, TASK_SCROLLBAR_WIDTH, TASK_BUILDER_HEIGHT, WELL_BASE);
            int maxScroll = maxTaskScroll(sequence.size());
            // For example, 10 tasks give 84 * 7 / 10 = 58 px. The 6 px minimum only applies above
            // 98 tasks.
            int barHeight = Math.max(PANEL_PADDING, TASK_BUILDER_HEIGHT * TASK_BUILDER_VISIBLE_ROWS / sequence.size());
            // maxScroll is at least 1 when this runs. At the last offset the thumb ends flush with
            // the bottom: for 10 tasks at offset 3, y + 26 + 58 = y + 84.
            int barY = y + (TASK_BUILDER_HEIGHT - barHeight) * taskScroll / Math.max(1, maxScroll);
            context.method_25294(barX, barY, barX + TASK_SCROLLBAR_WIDTH, barY + barHeight, BEVEL_BASE);
        }

        // The hovered row's popup opens above its row, on top of the rest.
        if (hoveredTaskRow >= 0 && hoveredTaskRow < sequence.size()) {
            // Drawn last so the popup sits above the rows, the insertion line and the scrollbar.
            renderTaskPopup(context, mouseX, mouseY, sequence.get(hoveredTaskRow));
        }
    }

    private int popupHeightFor(ChudTask task) {
        if (task instanceof HarvestTask) {
            // For example, 7 crop types need gridRows(7) = 3 rows, giving a popup 54 px tall.
            return gridRows(HarvestCropType.values().length) * POPUP_GRID_CELL;
        }
        if (task instanceof LumberjackTask) {
            return gridRows(LumberjackWoodType.values().length) * POPUP_GRID_CELL;
        }
        if (task instanceof KillTask) {
            return KILL_CATEGORIES.length * KILL_ROW_HEIGHT;
        }
        // Fetch has a 3x3 filter grid and deposit has three 18 px rows. Both come to 54 px, which
        // equals POPUP_WIDTH.
        return 3 * POPUP_GRID_CELL;
    }

    /** Rows of a 3-wide grid popup (18px cells, 3 columns, like the fetch
     * filter popup). */
    private static int gridRows(int count) {
        // This is the ceiling of count / 3: 7 gives 3, 6 gives 2, 0 gives 0.
        return (count + 2) / 3;
    }

    /** Fetch filter slots, deposit target options, the harvest crop mask,
     * the lumberjack wood mask, or the kill category checkboxes. */
    private void renderTaskPopup(class_332 context, int mouseX, int mouseY, ChudTask task) {
        drawRaisedPanel(context, popupX, popupY, POPUP_WIDTH, popupHeight);
        if (task instanceof FetchTask fetch) {
            // 3x3 recessed filter slots.
            for (int i = 0; i < 9; i++) {
                int slotX = popupX + (i % 3) * POPUP_GRID_CELL;
                int slotY = popupY + (i / 3) * POPUP_GRID_CELL;
                drawSunkenWell(context, slotX, slotY, 16, 16);
                // Slots beyond the filter count stay empty. Clicking one adds to the end of the
                // list.
                if (i < fetch.filterTemplates().size()) {
                    context.method_51427(fetch.filterTemplates().get(i), slotX, slotY);
                }
            }
        } else if (task instanceof DepositTask deposit) {
            // 54 / 3 = 18 px per target row. The click handler divides the same way, so the rows
            // it hits match the rows drawn.
            int rowHeight = popupHeight / DEPOSIT_KIND_ORDER.length;
            for (int i = 0; i < DEPOSIT_KIND_ORDER.length; i++) {
                DepositTargetKind kind = DEPOSIT_KIND_ORDER[i];
                int rowY = popupY + i * rowHeight;
                boolean hovered = mouseX >= popupX && mouseX < popupX + POPUP_WIDTH
                        && mouseY >= rowY && mouseY < rowY + rowHeight;
                boolean selected = deposit.targetKind() == kind;
                drawSunkenWell(context, popupX + 1, rowY + 1, POPUP_WIDTH - 2, rowHeight - 2,
                        selected ? 0xFF3FA83F : WELL_BASE);
                context.method_51439(field_22793, depositKindLabel(kind), popupX + 4, rowY + rowHeight / 2 - 3,
                        hovered ? 0xFFFFFFFF : 0xFFD0D0D0, false);
            }
        } else if (task instanceof HarvestTask harvest) {
            // Each selectable crop is recessed and shows its item icon;
            // selected ones are highlighted.
            HarvestCropType[] crops = HarvestCropType.values();
            // Cell i is at column i % 3, row i / 3, the same mapping gridIndexAt uses for clicks.
            for (int i = 0; i < crops.length; i++) {
                int slotX = popupX + (i % 3) * POPUP_GRID_CELL;
                int slotY = popupY + (i / 3) * POPUP_GRID_CELL;
                boolean selected = harvest.crops().contains(crops[i]);
                drawSunkenWell(context, slotX, slotY, 16, 16,
                        selected ? 0xFFCC7722 : WELL_BASE);
                context.method_51427(new class_1799(crops[i].iconItem()), slotX, slotY);
            }
        } else if (task instanceof LumberjackTask lumberjack) {
            // One log per wood type, lit when the task filters on it. Same
            // popup geometry as the harvest mask.
            LumberjackWoodType[] woods = LumberjackWoodType.values();
            for (int i = 0; i < woods.length; i++) {
                int slotX = popupX + (i % 3) * POPUP_GRID_CELL;
                int slotY = popupY + (i / 3) * POPUP_GRID_CELL;
                boolean selected = lumberjack.woodTypes().contains(woods[i]);
                drawSunkenWell(context, slotX, slotY, 16, 16,
                        selected ? 0xFFCC7722 : WELL_BASE);
                context.method_51427(new class_1799(woods[i].logBlock().method_8389()), slotX, slotY);
            }
        } else if (task instanceof KillTask kill) {
            // A vertical stack of labeled checkboxes.
            for (int i = 0; i < KILL_CATEGORIES.length; i++) {
                // The rows are 12 px, the same as KILL_ROW_HEIGHT used when clicking.
                int rowY = popupY + i * KILL_ROW_HEIGHT;
                boolean hovered = mouseX >= popupX && mouseX < popupX + POPUP_WIDTH
                        && mouseY >= rowY && mouseY < rowY + KILL_ROW_HEIGHT;
                boolean enabled = KILL_CATEGORIES[i].get(kill);
                drawSunkenWell(context, popupX + 1, rowY + 1, POPUP_WIDTH - 2, KILL_ROW_HEIGHT - 2,
                        enabled ? 0xFF3FA83F : WELL_BASE);
                String box = enabled ? "[x] " : "[ ] ";
                context.method_51433(field_22793, box + KILL_CATEGORIES[i].label(), popupX + 3, rowY + 2,
                        hovered ? 0xFFFFFFFF : 0xFFD0D0D0, false);
            }
        }
    }

    private static class_2561 depositKindLabel(DepositTargetKind kind) {
        return switch (kind) {
            case CONTAINER -> class_2561.method_43470("Container");
            case DROP_LOCATION -> class_2561.method_43470("Drop Location");
            case OWNER_PLAYER -> class_2561.method_43470("Give to Owner");
        };
    }

    /** Icon panes start drags and select; task rows start reorder drags;
     * palette tiles drag new tasks in; popups take clicks while open. Window
     * coordinates are mapped into the virtual layout first. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // All hit testing below runs in virtual coordinates. At factor 2/3, a click at x 300
        // becomes 200.
        double scale = chudScaleFactor();
        mouseX *= scale;
        mouseY *= scale;
        // Popups first, only while open: they overlap the builder rows and
        // must win.
        if (hoveredTaskRow >= 0 && handleTaskPopupClick(mouseX, mouseY, button)) {
            return true;
        }
        // A left click on a palette tile starts dragging that task; dropping
        // it on the builder schedules it.
        if (button == 0 && currentTargetId().isPresent()) {
            // Locked tiles come back empty here, so a click on one falls through to the checks
            // below.
            Optional<ChudTask> paletteTask = paletteTileAt(mouseX, mouseY);
            if (paletteTask.isPresent()) {
                draggingPaletteTask = paletteTask;
                return true;
            }
        }
        // A left click on a builder row starts reordering and runs that task
        // immediately; the × widget takes clicks on its own column.
        List<ChudTask> sequence = currentSequence();
        int first = taskScroll;
        int last = Math.min(sequence.size(), first + TASK_BUILDER_VISIBLE_ROWS);
        // The last 10 px of the content area belongs to the × buttons, and the scrollbar lane to
        // the right of it is excluded as well.
        if (button == 0 && isOverTaskBuilder(mouseX, mouseY)
                && mouseX < taskBuilderX() + taskBuilderContentWidth() - 10) {
            // The row under a click is found by truncating the division, while a drop uses
            // rounding to the nearest boundary. A press and release inside the same row therefore
            // always lands on boundary `from` (upper half) or `from + 1` (lower half), which
            // reorderTask treats as a no-op.
            int rowIndex = first + (int) ((mouseY - taskBuilderY()) / TASK_ROW_HEIGHT);
            if (rowIndex >= first && rowIndex < last) {
                draggingTaskRow = rowIndex;
                // Pressing a row both arms the reorder drag and asks the server to run that task,
                // so even a plain click with no movement runs the task.
                runTaskNow(rowIndex);
                return true;
            }
        }
        // Other buttons go to the superclass before the icon panes are checked, so only the left
        // button selects or drags icons.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);

        List<ChudRosterEntry> members = currentDivisionMembers();
        int divisionHit = iconIndexAt(mouseX, mouseY, leftX(), monitorIconGridY(), monitorWidth(),
                monitorIconGridHeight(), divisionScroll, members.size());
        if (divisionHit >= 0) {
            selectAndBeginDrag(members.get(divisionHit).chudUuid());
            return true;
        }
        List<ChudRosterEntry> unassigned = unassignedMembers();
        int unassignedHit = iconIndexAt(mouseX, mouseY, contentX(), unassignedGridY(), contentWidth(),
                unassignedGridHeight(), unassignedScroll, unassigned.size());
        if (unassignedHit >= 0) {
            selectAndBeginDrag(unassigned.get(unassignedHit).chudUuid());
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /** Routes a click while the hovered row's popup is open to the popup of
     * that row's task type. Returns false for clicks outside the popup. */
    private boolean handleTaskPopupClick(double mouseX, double mouseY, int button) {
        List<ChudTask> sequence = currentSequence();
        // hoveredTaskRow is only set while rendering, so the sequence may have shrunk since then
        // through a snapshot or a removal.
        if (hoveredTaskRow >= sequence.size()) return false;
        // These bounds come from the previous frame's render. A click only hits a popup the player
        // has already seen drawn.
        if (mouseX < popupX || mouseX >= popupX + POPUP_WIDTH
                || mouseY < popupY || mouseY >= popupY + popupHeight) {
            return false;
        }
        ChudTask task = sequence.get(hoveredTaskRow);
        if (task instanceof FetchTask fetch) {
            return handleFilterPopupClick(fetch, mouseX, mouseY, button);
        }
        if (task instanceof DepositTask deposit) {
            return handleDepositPopupClick(deposit, mouseY, button);
        }
        if (task instanceof HarvestTask harvest) {
            return handleHarvestPopupClick(harvest, mouseX, mouseY, button);
        }
        if (task instanceof LumberjackTask lumberjack) {
            return handleLumberjackPopupClick(lumberjack, mouseX, mouseY, button);
        }
        if (task instanceof KillTask kill) {
            return handleKillPopupClick(kill, mouseY, button);
        }
        return false;
    }

    /** Fetch filter slots: clicking an occupied slot removes that filter;
     * a left click on an empty slot adds the cursor item's type (up to 9). */
    private boolean handleFilterPopupClick(FetchTask fetch, double mouseX, double mouseY, int button) {
        int col = (int) ((mouseX - popupX) / POPUP_GRID_CELL);
        int row = (int) ((mouseY - popupY) / POPUP_GRID_CELL);
        if (col < 0 || col >= 3 || row < 0 || row >= 3) return false;
        int index = row * 3 + col;
        List<class_1799> list = new ArrayList<>(fetch.filterTemplates());
        // A click with any button on an occupied slot removes that filter. Adding needs the left
        // button.
        if (index < list.size()) { // occupied slot: remove
            list.remove(index);
        } else if (button == 0 && list.size() < 9) { // empty slot: add the cursor item's type
            class_1799 onCursor = this.field_2797.method_34255();
            // With an empty cursor, the unchanged list is still written back and sent.
            if (!onCursor.method_7960()) list.add(new class_1799(onCursor.method_7909()));
        }
        currentSequence().set(hoveredTaskRow, new FetchTask(list));
        sendCurrentSequence();
        method_41843();
        return true;
    }

    /** Deposit target rows: container and drop location start a world pick;
     * owner is applied directly. */
    private boolean handleDepositPopupClick(DepositTask deposit, double mouseY, int button) {
        // Non-left clicks inside the popup are consumed, so they never reach the builder rows
        // underneath.
        if (button != 0) return true; // inside the popup, but nothing to click
        int rowHeight = popupHeight / DEPOSIT_KIND_ORDER.length;
        int index = (int) ((mouseY - popupY) / rowHeight);
        if (index < 0 || index >= DEPOSIT_KIND_ORDER.length) return false;
        DepositTargetKind kind = DEPOSIT_KIND_ORDER[index];
        // The row index is captured now because the pick callback runs after the screen has closed
        // and reopened.
        int rowIndex = hoveredTaskRow;
        if (kind == DepositTargetKind.OWNER_PLAYER) {
            currentSequence().set(rowIndex, new DepositTask(kind, Optional.empty(), deposit.depositAll()));
            sendCurrentSequence();
            method_41843();
        } else { // the picked target keeps the current deposit-all setting
            // Read before the pick starts, so the rebuilt task keeps the deposit-all flag the row
            // had when it was clicked.
            boolean depositAll = deposit.depositAll();
            class_2561 prompt = class_2561.method_43471(kind == DepositTargetKind.DROP_LOCATION
                    ? "zenbetra.chud_menu.pick_drop_location"
                    : "zenbetra.chud_menu.pick_container");
            // For a drop location, the stored position is method_17777() moved one step along
            // method_17780(). For a container, it is method_17777() itself.
            beginPickForRow(rowIndex, prompt, hit -> new DepositTask(kind,
                    Optional.of(kind == DepositTargetKind.DROP_LOCATION ? hit.method_17777().method_10093(hit.method_17780()) : hit.method_17777()),
                    depositAll));
        }
        return true;
    }

    /** Harvest crop mask: clicking a selected crop removes it; otherwise
     * shift+LMB adds it and plain LMB makes it the only selection. */
    private boolean handleHarvestPopupClick(HarvestTask harvest, double mouseX, double mouseY, int button) {
        if (button != 0) return true; // inside the popup, but nothing to click
        HarvestCropType[] crops = HarvestCropType.values();
        int index = gridIndexAt(mouseX, mouseY, crops.length);
        if (index < 0) return false;
        HarvestCropType clicked = crops[index];
        List<HarvestCropType> list = new ArrayList<>(harvest.crops());
        // A crop that is already selected is removed on a plain click too, not only with shift.
        if (list.contains(clicked)) {
            list.remove(clicked);
        } else if (method_25442()) {
            list.add(clicked);
        } else {
            list.clear();
            list.add(clicked);
        }
        currentSequence().set(hoveredTaskRow, new HarvestTask(list));
        sendCurrentSequence();
        method_41843();
        return true;
    }

    /** Lumberjack wood mask: clicking a selected wood removes it; otherwise
     * shift+LMB adds it and plain LMB makes it the only selection. */
    private boolean handleLumberjackPopupClick(LumberjackTask lumberjack, double mouseX, double mouseY, int button) {
        if (button != 0) return true; // inside the popup, but nothing to click
        LumberjackWoodType[] woods = LumberjackWoodType.values();
        int index = gridIndexAt(mouseX, mouseY, woods.length);
        if (index < 0) return false;
        LumberjackWoodType clicked = woods[index];
        List<LumberjackWoodType> list = new ArrayList<>(lumberjack.woodTypes());
        if (list.contains(clicked)) {
            list.remove(clicked);
        } else if (method_25442()) {
            list.add(clicked);
        } else {
            list.clear();
            list.add(clicked);
        }
        currentSequence().set(hoveredTaskRow, new LumberjackTask(list));
        sendCurrentSequence();
        method_41843();
        return true;
    }

    /** Cell index in a 3-wide grid popup, or -1 outside the grid or past
     * the last populated cell. */
    private int gridIndexAt(double mouseX, double mouseY, int count) {
        int col = (int) ((mouseX - popupX) / POPUP_GRID_CELL);
        int row = (int) ((mouseY - popupY) / POPUP_GRID_CELL);
        // The row is not capped here. The caller has already limited y to popupHeight, which is
        // gridRows(count) cells tall, and indices past count are rejected below.
        if (col < 0 || col >= 3 || row < 0) return -1;
        int index = row * 3 + col;
        return index < count ? index : -1;
    }

    /** Kill category checkboxes: a left click flips that category's box. */
    private boolean handleKillPopupClick(KillTask kill, double mouseY, int button) {
        if (button != 0) return true;
        // Row index from the top of the popup. Rows past the fifth category are rejected.
        int index = (int) ((mouseY - popupY) / KILL_ROW_HEIGHT);
        if (index < 0 || index >= KILL_CATEGORIES.length) return false;
        KillCategoryDef category = KILL_CATEGORIES[index];
        // Each click flips exactly one category. The other four are copied by the wither.
        currentSequence().set(hoveredTaskRow, category.with(kill, !category.get(kill)));
        sendCurrentSequence();
        method_41843();
        return true;
    }

    /** Asks the server to run the task at {@code index} of the current
     * target's sequence now. */
    private void runTaskNow(int index) {
        currentTargetId().ifPresent(target -> ClientPlayNetworking.send(new RunTaskNowPayload(
                currentTargetIsDivision() ? Optional.empty() : Optional.of(target),
                currentTargetIsDivision() ? Optional.of(target) : Optional.empty(), index)));
    }

    private void selectAndBeginDrag(UUID chudUuid) {
        // Selecting also updates the static memory, so a later snapshot keeps this Chud selected.
        selectedChud = Optional.of(chudUuid);
        lastSelectedChud = selectedChud;
        draggingChud = Optional.of(chudUuid);
        method_41843();
    }

    private int iconIndexAt(double mouseX, double mouseY, int paneX, int paneY, int paneWidth, int paneHeight, int scroll, int count) {
        // Points outside the pane never hit, even if the row arithmetic would give a valid index.
        if (mouseX < paneX || mouseX >= paneX + paneWidth || mouseY < paneY || mouseY >= paneY + paneHeight) {
            return -1;
        }
        int cols = Math.max(1, paneWidth / ICON_PITCH);
        int col = (int) ((mouseX - paneX) / ICON_PITCH);
        // This mirrors renderIconPane. In the unassigned pane with an offset of 1, a click in
        // column 2 of the top row gives index (0 + 1) * 5 + 2 = 7.
        int row = (int) ((mouseY - paneY) / ICON_PITCH) + scroll;
        // 5 columns of 44 px use 220 of the 240 px, so clicks in the strip on the right hit
        // nothing.
        if (col >= cols) {
            return -1;
        }
        int index = row * cols + col;
        return (index >= 0 && index < count) ? index : -1;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        double scale = chudScaleFactor();
        mouseX *= scale;
        mouseY *= scale;
        // A reorder drag is handled before a palette or icon drag, and only one of them can be
        // active for a single press.
        if (button == 0 && draggingTaskRow >= 0) {
            // Reorder drop: the row moves to the boundary nearest the cursor.
            int row = draggingTaskRow;
            // Cleared before reorderTask runs, so its rebuild and the next frame no longer
            // highlight the row as dragged.
            draggingTaskRow = -1;
            reorderTask(row, mouseY);
            return true;
        }
        if (button == 0 && draggingPaletteTask.isPresent()) {
            ChudTask task = draggingPaletteTask.get();
            draggingPaletteTask = Optional.empty();
            List<ChudTask> sequence = currentSequence();
            // A palette drop outside the builder silently discards the task.
            if (isOverTaskBuilder(mouseX, mouseY)) {
                addTask(task, taskRowIndexAt(mouseY, sequence.size()));
            }
            return true;
        }
        if (button == 0 && draggingChud.isPresent()) {
            UUID dragged = draggingChud.get();
            draggingChud = Optional.empty();
            // Only the icon panes accept drops; other areas cancel the drag.
            boolean overDivisionPane = mouseX >= leftX() && mouseX < leftX() + monitorWidth()
                    && mouseY >= monitorIconGridY() && mouseY < monitorIconGridY() + monitorIconGridHeight();
            boolean overUnassignedPane = mouseX >= contentX() && mouseX < contentX() + contentWidth()
                    && mouseY >= unassignedGridY() && mouseY < unassignedGridY() + unassignedGridHeight();
            if (overDivisionPane) {
                // With no divisions there is no page to drop onto, so nothing is sent.
                currentDivision().ifPresent(division -> assignChudDivision(dragged, Optional.of(division.id())));
            } else if (overUnassignedPane) {
                // A drop back onto the unassigned pane still sends the request, even for a Chud
                // that was already unassigned.
                assignChudDivision(dragged, Optional.empty());
            }
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /** Wheel scrolling: over either icon pane it scrolls by one icon row;
     * over the task builder it scrolls the task rows. */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        double scale = chudScaleFactor();
        mouseX *= scale;
        mouseY *= scale;
        if (mouseX >= leftX() && mouseX < leftX() + monitorWidth()
                && mouseY >= monitorIconGridY() && mouseY < monitorIconGridY() + monitorIconGridHeight()) {
            // signum makes each wheel event move exactly one row, whatever its magnitude. Wheel up
            // decreases the offset, and it stays between zero and the offset that shows the last row.
            int maxScroll = maxIconScroll(monitorWidth(), monitorIconGridHeight(), currentDivisionMembers().size());
            divisionScroll = Math.max(0, Math.min(maxScroll, divisionScroll - (int) Math.signum(verticalAmount)));
            return true;
        }
        if (mouseX >= contentX() && mouseX < contentX() + contentWidth()
                && mouseY >= unassignedGridY() && mouseY < unassignedGridY() + unassignedGridHeight()) {
            int maxScroll = maxIconScroll(contentWidth(), unassignedGridHeight(), unassignedMembers().size());
            unassignedScroll = Math.max(0, Math.min(maxScroll, unassignedScroll - (int) Math.signum(verticalAmount)));
            return true;
        }
        if (isOverTaskBuilder(mouseX, mouseY)) {
            int maxScroll = maxTaskScroll(currentSequence().size());
            int newScroll = Math.max(0, Math.min(maxScroll, taskScroll - (int) Math.signum(verticalAmount)));
            // Only an actual change leads to the call below, which recreates the × buttons for the
            // new visible rows.
            if (newScroll != taskScroll) {
                taskScroll = newScroll;
                method_41843();
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /** While the division name field is focused, every key but Escape goes to it, so typing an "e"
     * (the inventory key) edits the name instead of closing the menu. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256 && divisionNameField != null && divisionNameField.method_25370()) {
            divisionNameField.method_25404(keyCode, scanCode, modifiers);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /** Never pauses the game while this screen is open. */
    @Override
    public boolean method_25421() {
        return false;
    }
}
