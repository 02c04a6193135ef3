package com.zenbetra.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3965;

/**
 * Client-only "aim at a block target" state: while armed, the next block
 * use is handed to the callback instead of acting normally. See
 * {@link ChudTaskPickerHandler} for where it is consumed and cleared.
 */
@Environment(EnvType.CLIENT)
public final class ChudTaskPicker {
    /**
     * Static, so only one pick can be pending across the whole client. Arming again replaces the
     * earlier callback without ever calling it.
     */
    private static Consumer<class_3965> onPicked;

    private ChudTaskPicker() {
    }

    /**
     * Arms the next world click to be captured instead of acting normally.
     * {@code callback} receives the exact {@link class_3965} of that click.
     */
    public static void arm(Consumer<class_3965> callback) {
        onPicked = callback;
    }

    public static boolean isArmed() {
        return onPicked != null;
    }

    /**
     * Consumes the pending hit result, if armed. Returns whether this click
     * was actually captured (so {@link ChudTaskPickerHandler} knows whether
     * to swallow the input or let vanilla's normal block interaction
     * proceed).
     */
    public static boolean tryConsume(class_3965 hitResult) {
        if (onPicked == null) {
            return false;
        }
        Consumer<class_3965> callback = onPicked;
        // Cleared before the callback runs so the callback may re-arm for another pick, and the
        // same click can't be consumed twice.
        onPicked = null;
        callback.accept(hitResult);
        return true;
    }

    public static void cancel() {
        onPicked = null;
    }
}
