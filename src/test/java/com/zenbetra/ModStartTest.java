/*
 * Starts the game through the launcher and checks that the mod's startup put everything in place.
 * Each registered object is looked up by its zenbetra id and compared by identity with the field
 * the mod keeps. A freshly built chud's two attribute values are pinned. Every network payload
 * must be registered in exactly one direction.
 */
package com.zenbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zenbetra.entity.ChudEntity;
import com.zenbetra.network.AssignChudDivisionPayload;
import com.zenbetra.network.ChudRosterSnapshotPayload;
import com.zenbetra.network.CreateDivisionPayload;
import com.zenbetra.network.DashTriggerPayload;
import com.zenbetra.network.DeleteDivisionPayload;
import com.zenbetra.network.DoubleJumpTriggerPayload;
import com.zenbetra.network.OpenChudInventoryPayload;
import com.zenbetra.network.OpenChudMenuPayload;
import com.zenbetra.network.RenameDivisionPayload;
import com.zenbetra.network.RunTaskNowPayload;
import com.zenbetra.network.SaveTaskSequencePayload;
import com.zenbetra.network.SetFollowingPayload;
import com.zenbetra.network.SetSequenceStatePayload;
import com.zenbetra.network.WallHangStatePayload;
import com.zenbetra.network.WallJumpTriggerPayload;
import com.zenbetra.registry.ModEffects;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.registry.ModItemGroup;
import com.zenbetra.registry.ModItems;
import com.zenbetra.registry.ModScreenHandlers;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

/** The mod starts through the launcher's path and its registrations are in place. */
class ModStartTest {
    /**
     * Every lookup below goes through this helper, so all ids share the zenbetra namespace and
     * only the path differs.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("zenbetra", path);
    }

    @Test
    void startingRegistersItemsEntityEffectsHandlersPayloadsAndTab() {
        // All assertions rely on the mod's startup having run inside this call.
        Launcher game = Launcher.start();

        // assertSame rather than assertEquals, so the test fails if the id is bound to any object
        // other than the exact instance held in ModItems.
        assertSame(ModItems.CHUD_SPAWN_EGG, class_7923.field_41178.method_10223(id("chud_spawn_egg")));
        assertSame(ModItems.HOPE_SYRINGE, class_7923.field_41178.method_10223(id("hope_syringe")));
        // FEDORA maps a colour key to an item; sixteen entries are expected, and each item must
        // resolve to a non-null id.
        assertEquals(16, ModItems.FEDORA.size());
        ModItems.FEDORA.values().forEach(item -> assertNotNull(class_7923.field_41178.method_10221(item)));

        assertSame(ModEntities.CHUD, class_7923.field_41177.method_10223(id("chud")));
        // The chud is only built from its type, so the two values checked next are the defaults
        // the type's attributes give it.
        ChudEntity chud = ModEntities.CHUD.method_5883(game.world());
        assertEquals(0.18, chud.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(2.0, chud.method_26825(class_5134.field_23721), 1e-9);

        // comp_349() takes the value out of the holder kept in ModEffects, so the comparison is
        // against the effect object itself.
        assertSame(ModEffects.HOPEFUL.comp_349(), class_7923.field_41174.method_10223(id("hopeful")));
        assertSame(ModEffects.CHUD_HEART_BOOST.comp_349(), class_7923.field_41174.method_10223(id("chud_heart_boost")));
        assertSame(ModScreenHandlers.CHUD_MENU, class_7923.field_41187.method_10223(id("chud_menu")));
        assertSame(ModScreenHandlers.CHUD_INVENTORY, class_7923.field_41187.method_10223(id("chud_inventory")));
        assertSame(ModItemGroup.CHUD_WHISPERER, class_7923.field_44687.method_10223(id("chud_whisperer")));

        // These fourteen ids are sent only by the client.
        List<class_8710.class_9154<?>> clientToServer = List.of(DashTriggerPayload.ID, DoubleJumpTriggerPayload.ID,
                WallJumpTriggerPayload.ID, WallHangStatePayload.ID, OpenChudMenuPayload.ID, OpenChudInventoryPayload.ID,
                CreateDivisionPayload.ID, RenameDivisionPayload.ID, DeleteDivisionPayload.ID, AssignChudDivisionPayload.ID,
                SaveTaskSequencePayload.ID, SetSequenceStatePayload.ID, RunTaskNowPayload.ID, SetFollowingPayload.ID);
        // Each of them must be present for client-to-server and absent for server-to-client, so
        // none can be sent the wrong way; toString() names the failing id in the message.
        for (class_8710.class_9154<?> payload : clientToServer) {
            assertNotNull(PayloadTypeRegistry.playC2S().get(payload), payload.toString());
            assertNull(PayloadTypeRegistry.playS2C().get(payload), payload.toString());
        }
        // The roster snapshot is checked the other way round: it travels only from the server to
        // the client.
        assertNotNull(PayloadTypeRegistry.playS2C().get(ChudRosterSnapshotPayload.ID));
        assertNull(PayloadTypeRegistry.playC2S().get(ChudRosterSnapshotPayload.ID));
        game.stop();
    }
}
