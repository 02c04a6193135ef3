/*
 * Client-only entry point that wires rendering, input and screens once at client startup. It binds
 * the two Chud model layers to their geometry providers, attaches the Chud entity, fedora armor
 * and crop block entity renderers, then sets up key bindings, the ability tick handler, dash HUD,
 * menu input, menu networking and task picker, and finally maps both menu screen handler types to
 * their screen classes. The ensureRegistered calls exist only to load their classes so the
 * bindings are created before the handlers that poll them.
 */
package com.zenbetra;

import com.zenbetra.ability.DashCooldownHud;
import com.zenbetra.ability.HopefulAbilityHandler;
import com.zenbetra.ability.HopefulKeyBindings;
import com.zenbetra.block.ChudCropBlockEntityRenderer;
import com.zenbetra.entity.ChudEntityModel;
import com.zenbetra.entity.ChudEntityRenderer;
import com.zenbetra.entity.ChudHairFeatureRenderer;
import com.zenbetra.entity.ChudModelLayers;
import com.zenbetra.entity.FedoraArmorRenderer;
import com.zenbetra.gui.ChudInventoryScreen;
import com.zenbetra.gui.ChudMenuInputHandler;
import com.zenbetra.gui.ChudMenuKeyBindings;
import com.zenbetra.gui.ChudMenuNetworking;
import com.zenbetra.gui.ChudMenuScreen;
import com.zenbetra.gui.ChudTaskPickerHandler;
import com.zenbetra.registry.ModBlockEntities;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.registry.ModItems;
import com.zenbetra.registry.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class ZenbeTraClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(ChudModelLayers.CHUD, ChudEntityModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(ChudModelLayers.HAIR, ChudHairFeatureRenderer::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.CHUD, ChudEntityRenderer::new);
        // All fedora variants share one renderer instance; the array is built from the FEDORA
        // map's values, so any variant in that map is covered.
        class_1792[] fedoras = ModItems.FEDORA.values().toArray(new class_1792[0]);
        ArmorRenderer.register(new FedoraArmorRenderer(), fedoras);
        class_5616.method_32144(ModBlockEntities.CHUD_CROP, ChudCropBlockEntityRenderer::new);
        HopefulKeyBindings.ensureRegistered();
        HopefulAbilityHandler.register();
        DashCooldownHud.register();
        ChudMenuKeyBindings.ensureRegistered();
        ChudMenuInputHandler.register();
        ChudMenuNetworking.register();
        ChudTaskPickerHandler.register();
        class_3929.method_17542(ModScreenHandlers.CHUD_MENU, ChudMenuScreen::new);
        class_3929.method_17542(ModScreenHandlers.CHUD_INVENTORY, ChudInventoryScreen::new);
    }
}
