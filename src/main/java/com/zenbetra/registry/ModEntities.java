/*
 * Registers the Chud entity type and supplies its default attributes. The entity type registers at
 * class load. Attributes are only attached when registerAttributes() runs, and it must run before
 * any Chud spawns.
 */
package com.zenbetra.registry;

import com.zenbetra.entity.ChudEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {
    private static final class_5321<class_1299<?>> CHUD_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("zenbetra", "chud"));

    /**
     * Hitbox 0.7 wide by 1.0 tall. The build call receives the same id as CHUD_KEY.
     */
    public static final class_1299<ChudEntity> CHUD = class_2378.method_39197(
            class_7923.field_41177,
            CHUD_KEY,
            class_1299.class_1300.method_5903(ChudEntity::new, class_1311.field_6294)
                    .method_17687(0.7f, 1.0f)
                    .method_5905("zenbetra:chud")
    );

    private ModEntities() {
    }

    /**
     * Starts from the base mob attributes and sets movement speed to 0.18 and attack damage to
     * 2.0.
     */
    public static void registerAttributes() {
        FabricDefaultAttributeRegistry.register(CHUD, class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.18)
                .method_26868(class_5134.field_23721, 2.0));
    }
}
