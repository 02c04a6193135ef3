/*
 * Draws a small dash cooldown bar just above the crosshair while the player has the hopeful effect
 * and the dash is recharging, reading both values from HopefulAbilityHandler on every HUD render.
 * The background strip is drawn first, then the progress texture over it, clipped to the filled
 * fraction of its width.
 */
package com.zenbetra.ability;

import com.zenbetra.registry.ModEffects;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class DashCooldownHud {
    private static final class_2960 BACKGROUND =
            class_2960.method_60655("zenbetra", "textures/gui/dash_indicator_background.png");
    private static final class_2960 PROGRESS =
            class_2960.method_60655("zenbetra", "textures/gui/dash_indicator_progress.png");

    private static final int TEXTURE_WIDTH = 15;
    private static final int TEXTURE_HEIGHT = 7;
    private static final int GAP_ABOVE_CROSSHAIR = 10;

    private DashCooldownHud() {
    }

    public static void register() {
        HudRenderCallback.EVENT.register(DashCooldownHud::render);
    }

    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }
        if (!player.method_6059(ModEffects.hopeful()) || !HopefulAbilityHandler.isDashOnCooldown()) {
            return;
        }

        // Integer division: on a 427-wide screen x = 213 - 7 = 206, so the bar spans 206 to 220.
        int x = context.method_51421() / 2 - TEXTURE_WIDTH / 2;
        // On a 240-high screen y = 120 - 10 - 7 = 103, putting the bar's bottom 10 pixels above
        // center.
        int y = context.method_51443() / 2 - GAP_ABOVE_CROSSHAIR - TEXTURE_HEIGHT;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        context.method_25290(BACKGROUND, x, y, 0f, 0f,
                TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        // Progress 0.4 fills round(6.0) = 6 pixels; the texture size stays 15x7, so the left part
        // of the image is shown unscaled.
        int filledWidth = Math.round(HopefulAbilityHandler.getDashCooldownProgress() * TEXTURE_WIDTH);
        if (filledWidth > 0) {
            context.method_25290(PROGRESS, x, y, 0f, 0f,
                    filledWidth, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
        RenderSystem.disableBlend();
    }
}
