package com.zenbetra.entity;

import com.zenbetra.registry.ModItems;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * One armor renderer shared by every fedora colour. It draws its own two-part model (brim and
 * crown) on the wearer's head, following the head's pose from the context model, tinted with the
 * fedora's dye colour.
 */
@Environment(EnvType.CLIENT)
public class FedoraArmorRenderer implements ArmorRenderer {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/fedora.png");

    private static final String HAT = "hat";

    /** The hat root; it copies the head's pivot and rotation, so brim and crown follow the head. */
    private final class_630 hat;

    public FedoraArmorRenderer() {
        this.hat = getTexturedModelData().method_32109().method_32086(HAT);
    }

    /**
     * Built in head space: the biped head box spans y -8..0 and x/z -4..4, so the brim rests on
     * the top of the head and the crown rises above it.
     */
    public static class_5607 getTexturedModelData() {
        var data = new class_5609();
        var root = data.method_32111();

        var hat = root.method_32117(HAT, class_5606.method_32108(), class_5603.method_32090(0, 0, 0));

        // Brim: 12 x 1 x 12, wider than the 8-wide head, one unit thick, at the top of the head.
        hat.method_32117("brim",
                class_5606.method_32108().method_32101(0, 0).method_32097(-6, -9, -6, 12, 1, 12),
                class_5603.method_32090(0, 0, 0));

        // Crown: 8 x 4 x 8 on top of the brim.
        hat.method_32117("crown",
                class_5606.method_32108().method_32101(0, 13).method_32097(-4, -13, -4, 8, 4, 8),
                class_5603.method_32090(0, 0, 0));

        // Brim UVs span 48 x 13 and crown UVs 32 x 12 from v = 13, inside a 64 x 32 texture.
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity,
                       class_1304 slot, int light, class_572<class_1309> contextModel) {
        if (slot != class_1304.field_6169) return;
        class_630 head = contextModel.field_3398;
        hat.method_17138(head);
        hat.field_3665 = head.field_3665;

        // Alpha is forced opaque; the dye colour only gives RGB.
        int color = 0xFF000000 | (dyeColor(stack.method_7909()) & 0x00FFFFFF);
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_25448(TEXTURE));
        hat.method_22699(matrices, buffer, light, class_4608.field_21444, color);
    }

    /** The dye colour keyed to this fedora item in ModItems.FEDORA; white for an unknown item. */
    private static int dyeColor(class_1792 item) {
        for (Map.Entry<class_1767, class_1792> e : ModItems.FEDORA.entrySet()) {
            if (e.getValue() == item) return e.getKey().method_7787();
        }
        return 0xFFFFFFFF;
    }
}
