/*
 * Builds short readable summaries of tasks, one line per task. describe picks a branch by record
 * type and sums up each record's selection as a count or a list. It falls back to placeholders
 * when a selection is empty or a position is missing.
 */
package com.zenbetra.task;

import net.minecraft.class_2338;

/** Plain-language one-liners for the queue tabs. */
public final class ChudTaskDescriptions {

    private ChudTaskDescriptions() {
    }

    public static String describe(ChudTask task) {
        // Counts are of list entries, not distinct values, so duplicate templates or types each
        // add to the number shown.
        if (task instanceof FetchTask fetch) {
            String filter = fetch.filterTemplates().isEmpty()
                    ? "any item"
                    : fetch.filterTemplates().size() + " filter item(s)";
            return "Fetch nearby (" + filter + ")";
        }
        if (task instanceof DepositTask deposit) {
            String mode = deposit.depositAll() ? "all" : "one stack";
            // The switch covers every DepositTargetKind, and a missing position prints "?". For
            // example, a container at 10, 64, -5 with depositAll true gives "Deposit (all) ->
            // container @ 10, 64, -5".
            return switch (deposit.targetKind()) {
                case CONTAINER -> "Deposit (" + mode + ") -> container @ "
                        + deposit.targetPos().map(ChudTaskDescriptions::posString).orElse("?");
                case DROP_LOCATION -> "Deposit (" + mode + ") -> drop @ "
                        + deposit.targetPos().map(ChudTaskDescriptions::posString).orElse("?");
                case OWNER_PLAYER -> "Deposit (" + mode + ") -> owner";
            };
        }
        if (task instanceof HarvestTask harvest) {
            String crops = harvest.crops().isEmpty() ? "no crops selected" : harvest.crops().size() + " crop type(s)";
            return "Harvest nearby (" + crops + ")";
        }
        if (task instanceof LumberjackTask lumberjack) {
            String wood = lumberjack.woodTypes().isEmpty()
                    ? "no wood selected"
                    : lumberjack.woodTypes().size() + " wood type(s)";
            return "Chop nearby (" + wood + ")";
        }
        if (task instanceof KillTask kill) {
            return "Attack (" + killCategoryList(kill) + ")";
        }
        // Reached when the task is none of the five records checked above, which includes a null
        // task, since instanceof is false for null.
        return "Unknown task";
    }

    /**
     * Lists the set flags in a fixed order, comma-separated: hostile and villager set gives
     * "hostile, villagers", and no flags set gives "nothing selected".
     */
    private static String killCategoryList(KillTask kill) {
        StringBuilder builder = new StringBuilder();
        if (kill.hostile()) {
            appendCategory(builder, "hostile");
        }
        if (kill.neutral()) {
            appendCategory(builder, "neutral");
        }
        if (kill.harmless()) {
            appendCategory(builder, "harmless");
        }
        if (kill.villager()) {
            appendCategory(builder, "villagers");
        }
        if (kill.chud()) {
            appendCategory(builder, "chuds");
        }
        return builder.isEmpty() ? "nothing selected" : builder.toString();
    }

    /**
     * The separator goes only before the second and later entries, so the result never starts or
     * ends with a comma.
     */
    private static void appendCategory(StringBuilder builder, String category) {
        if (!builder.isEmpty()) {
            builder.append(", ");
        }
        builder.append(category);
    }

    /**
     * Joins the position's three coordinate getters with ", " in the order they are called here.
     */
    private static String posString(class_2338 pos) {
        return pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }
}
