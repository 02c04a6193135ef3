/*
 * Renders client frames of a launched game and counts the vertices the mod's renderers recorded
 * per texture and layer, to check that chuds, worn fedoras and chud crops look as their state
 * says. The expected counts follow from the models: 24 vertices per box, six boxes for a chud
 * body, one for its hair, two for a fedora, and four for the padlock quad. Each test changes state
 * through ticks, player clicks or direct field writes, calls frame, and reads the recorded
 * buffers; the item and block renderers' lists are cleared before a frame whose draws are checked.
 */
package com.zenbetra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.registry.ModBlocks;
import com.zenbetra.registry.ModItems;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_3966;
import net.minecraft.class_811;

import org.junit.jupiter.api.Test;

/** Issue 14: the launcher's client frame draws chuds, worn fedoras and chud crops through the mod's renderers. */
class ChudRenderingTest {
    /**
     * The vertex colour expected wherever red dye or a red fedora applies.
     */
    private static final int RED = 0xFFB02E26;

    /**
     * For example, tex("chud_hair") gives zenbetra:textures/entity/chud_hair.png.
     */
    private static class_2960 tex(String name) {
        return class_2960.method_60655("zenbetra", "textures/entity/" + name + ".png");
    }

    /** The vertices the last frame drew into the world with the given layer. */
    private static List<class_287.Vertex> drawn(Launcher game, class_1921 layer) {
        // Reads the vertices of one render layer from what the world renderer recorded in the last
        // frame.
        return game.client.field_1769.drawn.getBuffer(layer).vertices;
    }

    private static int count(Launcher game, String texture) {
        return game.client.field_1769.drawn.countVertices(tex(texture));
    }

    private static void use(Launcher game, ChudEntity chud, class_1792 item) {
        // A null item means an empty hand, which for the owner toggles the lock.
        game.player.method_6122(class_1268.field_5808, item == null ? class_1799.field_8037 : new class_1799(item));
        game.player.method_7287(chud, class_1268.field_5808);
    }

    @Test
    void chudDrawsItsTextureFeaturesPadlockAndLabel() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        game.frame();
        // Six boxes of 24 give 144 vertices for the body, and one box gives 24 for the hair.
        assertEquals(6 * 24, count(game, "chud"), "six boxes of the baked model");
        assertEquals(24, count(game, "chud_hair"));
        // The hair's x coordinates are kept, the head is turned to 90, and the next frame must
        // yield a different list.
        List<Float> facing = drawn(game, class_1921.method_23578(tex("chud_hair"))).stream().map(v -> v.x).toList();
        chud.field_6241 = 90; // head yaw
        game.frame();
        assertNotEquals(facing, drawn(game, class_1921.method_23578(tex("chud_hair"))).stream().map(v -> v.x).toList(),
                "the hair follows the head");

        // A hit and two ticks set the chud fleeing, and its body is drawn with the crying texture
        // instead.
        chud.method_5643(game.world().method_48963().method_48830(game.player), 1);
        game.tick(2);
        assertEquals(6 * 24, count(game, "crying_chud"), "fleeing");

        use(game, chud, class_1802.field_8264); // red dye
        for (int i = 0; i < 100 && chud.getHeadFlower().isEmpty(); i++) use(game, chud, class_1802.field_8324); // bone meal
        use(game, chud, ModItems.CHUD_HEART);
        use(game, chud, null); // the owner's empty hand locks it
        // The recorded item and block draws are cleared, so the checks below see only this frame.
        chud.setHeldTool(new class_1799(class_1802.field_8475));
        game.client.method_1480().drawn.clear();
        game.client.method_1541().drawn.clear();
        game.frame();

        // Holding the heart swaps the body to happy_chud while it is still fleeing and the hair to
        // happy_hair, so the crying and plain hair textures get no vertices.
        assertEquals(6 * 24, count(game, "happy_chud"), "the heart wins over fleeing");
        assertEquals(0, count(game, "crying_chud") + count(game, "chud_hair"));
        List<class_287.Vertex> hair = drawn(game, class_1921.method_23578(tex("happy_hair")));
        assertEquals(24, hair.size());
        assertTrue(hair.stream().allMatch(v -> v.color == RED));
        // The block renderer's first draw is the state of the head flower.
        assertSame(chud.getHeadFlower().orElseThrow(), game.client.method_1541().drawn.get(0).state().method_26204());
        var items = game.client.method_1480().drawn;
        // The item renderer draws the heart first and then the tool, the tool in mode field_4320.
        assertEquals(List.of(ModItems.CHUD_HEART, class_1802.field_8475), items.stream().map(d -> d.stack().method_7909()).toList());
        assertEquals(class_811.field_4320, items.get(1).mode(), "the tool in the right hand");
        assertEquals(4, count(game, "locked"), "the padlock quad");
        // With nothing under the crosshair no font vertices are drawn.
        assertEquals(0, game.client.field_1769.drawn.countVertices(class_327.FONT));

        // Targeting the chud draws its name at 4 vertices per glyph, with spaces drawing none: a
        // name such as "Ab Cd" gives 4 × 4 = 16.
        game.client.field_1765 = new class_3966(chud);
        game.frame();
        assertEquals(chud.method_5477().getString().replace(" ", "").length() * 4,
                game.client.field_1769.drawn.countVertices(class_327.FONT), "the name label under the crosshair");

        // The chud menu (B with a fedora on) previews the roster chud with the same look.
        class_1799 fedora = new class_1799(ModItems.FEDORA.get(class_1767.field_7952));
        // The fedora goes on both the server's player and the client's; key 66 is then pressed and
        // released to open the menu.
        game.player.method_5673(class_1304.field_6169, fedora);
        game.client.field_1724.method_5673(class_1304.field_6169, fedora.method_7972());
        game.client.field_1774.method_1466(0, 66, 0, 1, 0);
        game.client.field_1774.method_1466(0, 66, 0, 0, 0);
        game.tick(2);
        // The frame returned while the menu is open holds the preview's hair buffer, which must be
        // non-empty and all red.
        List<class_287.Vertex> preview = game.frame().method_51450().getBuffer(class_1921.method_23578(tex("happy_hair"))).vertices;
        assertTrue(!preview.isEmpty() && preview.stream().allMatch(v -> v.color == RED));
        game.client.field_1774.method_1466(0, 256, 0, 1, 0); // Escape closes it
        game.client.field_1774.method_1466(0, 256, 0, 0, 0);

        use(game, chud, class_1802.field_8868); // shears: bald, and the flower drops
        game.client.method_1541().drawn.clear();
        game.frame();
        // Once sheared, there is no hair and no flower draw.
        assertEquals(0, count(game, "happy_hair"));
        assertTrue(game.client.method_1541().drawn.isEmpty());
        game.stop();
    }

    @Test
    void wornFedoraIsDrawnOnTheHeadInItsColour() {
        Launcher game = Launcher.start();
        var me = game.client.field_1724;
        game.frame();
        // Without a hat no fedora vertices are drawn.
        assertEquals(0, count(game, "fedora"));

        me.method_5673(class_1304.field_6169, new class_1799(ModItems.FEDORA.get(class_1767.field_7964)));
        game.frame();
        List<class_287.Vertex> hat = drawn(game, class_1921.method_25448(tex("fedora")));
        // Brim and crown are two boxes, 48 vertices, all red.
        assertEquals(2 * 24, hat.size(), "brim and crown");
        assertTrue(hat.stream().allMatch(v -> v.color == RED));
        // The highest vertex is 1.501 + 13/16 = 2.3135.
        assertEquals(1.501 + 13 / 16.0, hat.stream().mapToDouble(v -> v.y).max().orElseThrow(), 1e-4, "the crown tops the head");

        // method_36457(60) turns the view down, and the highest hat vertex then falls below 2.2.
        me.method_36457(60); // looking down tips the hat forward
        game.frame();
        assertTrue(drawn(game, class_1921.method_25448(tex("fedora"))).stream().mapToDouble(v -> v.y).max().orElseThrow() < 2.2);
        game.stop();
    }

    @Test
    void chudCropGrowsFromASmallSunkenChudToAFullOneOnTheFloor() {
        Launcher game = Launcher.start();
        class_2302 crop = (class_2302) ModBlocks.CHUD_CROP;
        // Two crops 10 apart on x: one with method_9828(0) and one with method_9828 of
        // method_9827(), which the asserts treat as young and mature.
        game.world().method_8652(new class_2338(0, 64, 20), crop.method_9828(0), 3);
        game.world().method_8652(new class_2338(10, 64, 20), crop.method_9828(crop.method_9827()), 3);
        game.frame();

        List<class_287.Vertex> chuds = drawn(game, class_1921.method_23578(tex("chud")));
        // Both draw a six-box chud, 2 × 6 × 24 = 288 vertices, split by x below or above 5.
        assertEquals(2 * 6 * 24, chuds.size());
        double[] young = extent(chuds.stream().filter(v -> v.x < 5).toList());
        double[] mature = extent(chuds.stream().filter(v -> v.x > 5).toList());
        // Mature: 15/16 = 0.9375 tall with its lowest vertex at y 64; young: a quarter of that,
        // 0.234375, starting below 64.
        assertEquals(15 / 16.0, mature[1] - mature[0], 1e-4, "full size at maturity");
        assertEquals(64, mature[0], 0.01, "standing on the block's floor");
        assertEquals(0.25 * (mature[1] - mature[0]), young[1] - young[0], 1e-4);
        assertTrue(young[0] < 64, "sunk into the crop");
        game.stop();
    }

    private static double[] extent(List<class_287.Vertex> vertices) {
        // Returns the lowest and highest y; orElseThrow fails on an empty list.
        return new double[] {vertices.stream().mapToDouble(v -> v.y).min().orElseThrow(),
                vertices.stream().mapToDouble(v -> v.y).max().orElseThrow()};
    }
}
