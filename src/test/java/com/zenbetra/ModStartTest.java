package com.zenbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zenbetra.entity.ChudEntity;
import com.zenbetra.network.ChudRosterSnapshotPayload;
import com.zenbetra.network.DashTriggerPayload;
import com.zenbetra.network.OpenChudMenuPayload;
import com.zenbetra.network.SetFollowingPayload;
import com.zenbetra.registry.ModEffects;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.registry.ModItemGroup;
import com.zenbetra.registry.ModItems;
import com.zenbetra.registry.ModScreenHandlers;
import com.zenbetra.roster.ChudRosterData;

import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The mod starts through the launcher's path and its registrations are in place. */
class ModStartTest {
    private static class_2960 id(String path) {
        return class_2960.method_60655("zenbetra", path);
    }

    @Test
    void startingRegistersItemsEntityEffectsHandlersPayloadsAndTab() {
        Launcher game = Launcher.start();

        assertSame(ModItems.CHUD_SPAWN_EGG, class_7923.field_41178.method_10223(id("chud_spawn_egg")));
        assertSame(ModItems.HOPE_SYRINGE, class_7923.field_41178.method_10223(id("hope_syringe")));
        assertEquals(16, ModItems.FEDORA.size());
        ModItems.FEDORA.values().forEach(item -> assertNotNull(class_7923.field_41178.method_10221(item)));

        assertSame(ModEntities.CHUD, class_7923.field_41177.method_10223(id("chud")));
        ChudEntity chud = ModEntities.CHUD.method_5883(game.world());
        assertEquals(0.18, chud.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(2.0, chud.method_26825(class_5134.field_23721), 1e-9);

        assertSame(ModEffects.HOPEFUL.comp_349(), class_7923.field_41174.method_10223(id("hopeful")));
        assertSame(ModEffects.CHUD_HEART_BOOST.comp_349(), class_7923.field_41174.method_10223(id("chud_heart_boost")));
        assertSame(ModScreenHandlers.CHUD_MENU, class_7923.field_41187.method_10223(id("chud_menu")));
        assertSame(ModScreenHandlers.CHUD_INVENTORY, class_7923.field_41187.method_10223(id("chud_inventory")));
        assertSame(ModItemGroup.CHUD_WHISPERER, class_7923.field_44687.method_10223(id("chud_whisperer")));

        assertNotNull(PayloadTypeRegistry.playC2S().get(DashTriggerPayload.ID));
        assertNotNull(PayloadTypeRegistry.playC2S().get(SetFollowingPayload.ID));
        assertNull(PayloadTypeRegistry.playS2C().get(DashTriggerPayload.ID));
        assertNotNull(PayloadTypeRegistry.playS2C().get(ChudRosterSnapshotPayload.ID));
        assertNull(PayloadTypeRegistry.playC2S().get(ChudRosterSnapshotPayload.ID));
        game.stop();
    }

    @Test
    void sendingATypeNotRegisteredForItsDirectionThrows() {
        Launcher.start();
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new ChudRosterSnapshotPayload(
                ChudRosterData.EMPTY, Optional.empty(), Map.of())));
        ClientPlayNetworking.send(new OpenChudMenuPayload());
    }
}
