package com.zenbetra;

import com.zenbetra.entity.ChudEntity;
import com.zenbetra.registry.ModEntities;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

/** Test helper: brings chuds into the launcher's world the way a player does. */
public final class TestChuds {
    private TestChuds() {
    }

    /** A chud spawned in the server world at the given offset from the player, untamed. */
    public static ChudEntity spawn(Launcher game, int dx, int dz) {
        class_2338 at = game.player.method_24515().method_10069(dx, 0, dz);
        return ModEntities.CHUD.method_5899(game.world(), at);
    }

    /** A chud next to the player, tamed by feeding it wheat seeds until it accepts the player. */
    public static ChudEntity tamed(Launcher game) {
        ChudEntity chud = spawn(game, 2, 0);
        for (int i = 0; i < 200 && !chud.method_6181(); i++) {
            game.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8317));
            game.player.method_7287(chud, class_1268.field_5808);
        }
        if (!chud.method_6181()) throw new IllegalStateException("the chud was never tamed");
        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        return chud;
    }
}
