package com.zenbetra.registry;

import com.zenbetra.roster.ChudRosterData;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2960;

/** Data attachments. PERSISTENT so the roster survives saves. */
public final class ModAttachments {
    /**
     * copyOnDeath carries the roster across player death and respawn; without it the attached data
     * would be dropped then.
     */
    public static final AttachmentType<ChudRosterData> CHUD_ROSTER = AttachmentRegistry.create(
            class_2960.method_60655("zenbetra", "chud_roster"),
            builder -> builder
                    .persistent(ChudRosterData.CODEC)
                    .copyOnDeath());

    private ModAttachments() {
    }

    /**
     * Empty on purpose: calling it loads the class, which creates CHUD_ROSTER.
     */
    public static void ensureRegistered() {
        // touching CHUD_ROSTER (via class load) is enough
    }
}
