package com.zenbetra.gui;

import com.zenbetra.entity.ChudEntity;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.roster.ChudRosterEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

/**
 * Renders a single {@link ChudEntity} preview through vanilla's
 * {@link class_490#method_2486} entity-in-a-box helper. Only
 * reads data already present on the roster entry
 * ({@link ChudEntity#applyCosmeticSnapshot}); one preview entity is reused
 * for every render call.
 */
@Environment(EnvType.CLIENT)
public final class ChudPreviewWidget {
    /**
     * Created once against the client's current world and reused for every entry. Nothing here
     * rebuilds it if that world changes.
     */
    private final ChudEntity previewEntity = new ChudEntity(ModEntities.CHUD, class_310.method_1551().field_1687);

    public void render(class_332 context, int x1, int y1, int x2, int y2, int size, double mouseX, double mouseY, ChudRosterEntry entry) {
        // Reapplied on every call because the shared entity still carries the previous entry's
        // look.
        previewEntity.applyCosmeticSnapshot(entry);
        class_490.method_2486(context, x1, y1, x2, y2, size, 0.0625F, (float) mouseX, (float) mouseY, previewEntity);
    }
}
