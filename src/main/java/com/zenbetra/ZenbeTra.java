/*
 * Common-side entry point: the loader calls onInitialize once, which fills every registry and
 * attaches the network receivers, event hooks and command in one fixed sequence, then logs a
 * startup line. Attachments and screen handlers come first, blocks precede block entities, items
 * precede the item group, and networking precedes the ability and menu handlers that receive
 * packets.
 */
package com.zenbetra;

import com.zenbetra.ability.AbilityServerEffects;
import com.zenbetra.ability.SlamImpactHandler;
import com.zenbetra.command.ChudProficiencyCommand;
import com.zenbetra.gui.ChudMenuServerHandler;
import com.zenbetra.loot.ModLootTables;
import com.zenbetra.network.ModNetworking;
import com.zenbetra.registry.ModAttachments;
import com.zenbetra.registry.ModBlockEntities;
import com.zenbetra.registry.ModBlocks;
import com.zenbetra.registry.ModEffects;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.registry.ModItemGroup;
import com.zenbetra.registry.ModItems;
import com.zenbetra.registry.ModScreenHandlers;
import com.zenbetra.roster.ChudRosterService;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZenbeTra implements ModInitializer {
    /**
     * Namespace string used for the logger name; DashCooldownHud writes the same value as a
     * literal in its texture identifiers.
     */
    public static final String MOD_ID = "zenbetra";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModAttachments.ensureRegistered();
        ModScreenHandlers.ensureRegistered();
        ModBlocks.register();
        ModBlockEntities.register();
        ModItems.ensureRegistered();
        ModEffects.register();
        ModEntities.registerAttributes();
        ModItemGroup.register();
        ModNetworking.register();
        SlamImpactHandler.register();
        AbilityServerEffects.register();
        ModLootTables.register();
        ChudMenuServerHandler.register();
        ChudRosterService.register();
        ChudProficiencyCommand.register();
        LOGGER.info("The Chud Whisperer has awakened.");
    }
}
