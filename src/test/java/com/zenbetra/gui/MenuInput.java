package com.zenbetra.gui;

import com.zenbetra.registry.ModItems;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1304;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_332;

/** Test helper: the user's keyboard and mouse on the launcher's client, in GUI coordinates (window 1920x1440 at GUI scale 3). */
public final class MenuInput {
    private final Launcher game;

    public MenuInput(Launcher game) {
        this.game = game;
        game.client.method_22683().setSize(1920, 1440);
    }

    /** Puts a fedora on the player's head, on the server and (as the equipment sync does) on the client. */
    public void wearFedora(boolean on) {
        class_1799 hat = on ? new class_1799(ModItems.FEDORA.get(class_1767.field_7952)) : class_1799.field_8037;
        game.player.method_5673(class_1304.field_6169, hat);
        game.client.field_1724.method_5673(class_1304.field_6169, hat.method_7972());
    }

    void key(int key) {
        game.client.field_1774.method_1466(0, key, 0, 1, 0);
        game.client.field_1774.method_1466(0, key, 0, 0, 0);
    }

    /** Types letters, digits and spaces as the keyboard delivers them: the key press, then the character. */
    void type(String text) {
        text.chars().forEach(c -> {
            game.client.field_1774.method_1466(0, Character.toUpperCase(c), 0, 1, 0);
            game.client.field_1774.method_1457(0, c, 0);
            game.client.field_1774.method_1466(0, Character.toUpperCase(c), 0, 0, 0);
        });
    }

    /** Presses B and lets the request, the screen opening and the snapshot run. */
    public ChudMenuScreen open() {
        key(66);
        game.tick(2);
        return (ChudMenuScreen) game.client.field_1755;
    }

    /** Moves the cursor and renders a frame there (hover). */
    class_332 hover(double x, double y) {
        game.client.field_1729.method_1600(0, x * 3, y * 3);
        return game.frame();
    }

    void button(int button, boolean down) {
        game.client.field_1729.method_1601(0, button, down ? 1 : 0, 0);
    }

    /** Left click at (x, y), then two ticks so the server answers and the snapshot arrives. */
    void click(double x, double y) {
        hover(x, y);
        button(0, true);
        button(0, false);
        game.tick(2);
    }

    void drag(double x1, double y1, double x2, double y2) {
        hover(x1, y1);
        button(0, true);
        hover(x2, y2);
        button(0, false);
        game.tick(2);
    }

    void scroll(double x, double y, double amount) {
        hover(x, y);
        game.client.field_1729.method_1598(0, 0, amount);
        game.frame();
    }
}
