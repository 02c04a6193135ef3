/*
 * Drives the client player through the Hopeful abilities with raw key events and launcher ticks,
 * then reads the server world's recorded sounds and particles to check the server's echoes. Each
 * test starts a new game in which the client player is on the ground, has waited out any cooldown
 * and holds Hopeful. After each test V is released and the game stopped. The sound pitch tells
 * which ability the server echoed: 1.5 for the double jump, 1.6 for the dash, 1.2 for the wall
 * jump and 0.7 for the slam impact.
 */
package com.zenbetra.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.registry.ModEffects;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 9: the Hopeful abilities on the client, their server echoes, the dash HUD and the slam impact. */
class HopefulAbilitiesTest {
    /**
     * Raw key codes handed to the keyboard handler, named after the key each one presses.
     */
    private static final int JUMP = 32, LEFT_ALT = 342, V = 86;

    private Launcher game;
    private class_746 me;

    @BeforeEach
    void start() {
        game = Launcher.start();
        // me is the client-side player; game.player is the server-side one, and tests that need
        // the server to see a state set it on that player separately.
        me = game.client.field_1724;
        me.method_24830(true);
        game.tick(12); // any cooldown or used double jump left by an earlier game runs out on the ground
        // Only the client player gets Hopeful here; tests that need the server's reaction also
        // call hopeful on game.player.
        hopeful(me);
    }

    @AfterEach
    void stop() {
        key(V, false); // the key bindings outlive the game
        game.stop();
    }

    private static void hopeful(class_1309 entity) {
        // 3000 ticks far outlasts every test, so the effect never runs out on its own mid-test.
        entity.method_6092(new class_1293(ModEffects.hopeful(), 3000, 0));
    }

    private void key(int key, boolean down) {
        // Action 1 sends a press and 0 a release; the other arguments stay 0.
        game.client.field_1774.method_1466(0, key, 0, down ? 1 : 0, 0);
    }

    private void press(int key) {
        // Down and up arrive before any tick, so an ability only fires if it keeps the press
        // rather than checking whether the key is held.
        key(key, true);
        key(key, false);
    }

    /**
     * Velocity is zeroed so that every vertical speed asserted afterwards comes from the ability
     * alone; againstWall sets the wall-contact flag.
     */
    private void airborne(boolean againstWall) {
        me.method_24830(false);
        me.field_5976 = againstWall;
        me.method_18800(0, 0, 0);
    }

    /** Pitches of the sounds the server world played, in order. */
    private List<Float> pitches() {
        return game.world().sounds.stream().map(class_1937.PlayedSound::pitch).toList();
    }

    private long particles(Object type) {
        // Counts spawn calls of a type, not single particles: the slam's one call carries 24.
        return game.world().particles.stream().filter(p -> p.particle() == type).count();
    }

    @Test
    void doubleJumpOnceInTheAirNotOnTheTickThatLeftTheGround() {
        // One tick on the ground first, so the press below lands on the tick that leaves the
        // ground.
        game.tick();
        airborne(false);
        press(JUMP);
        game.tick();
        assertEquals(0, me.method_18798().field_1351, "the press made while leaving the ground is the normal jump");

        press(JUMP);
        game.tick();
        // 0.65 is the double jump's upward speed; one sound and one particle spawn are the
        // server's echo.
        assertEquals(0.65, me.method_18798().field_1351, 1e-9);
        assertEquals(List.of(1.5F), pitches());
        assertEquals(1, particles(class_2398.field_11204));

        // Ten ticks are waited first, so the refused press cannot be put down to being too close
        // to the first jump.
        me.method_18800(0, -0.3, 0);
        game.tick(10);
        press(JUMP);
        game.tick();
        assertEquals(-0.3, me.method_18798().field_1351, 1e-9, "only one double jump until landing");
        assertEquals(1, pitches().size());
    }

    @Test
    void dashFollowsInputOrLookAndCoolsDown() {
        // Yaw 90 with forward input gives x = -1.35 and z = 0: the dash goes 1.35 along the input
        // direction.
        me.method_36456(90);
        me.field_3913.field_3905 = 1;
        press(LEFT_ALT);
        game.tick();
        assertEquals(-1.35, me.method_18798().field_1352, 1e-6);
        assertEquals(0, me.method_18798().field_1350, 1e-6);
        assertEquals(List.of(1.6F), pitches());

        // With no input and yaw 0, the next dash falls back to the look direction, +z.
        me.field_3913.field_3905 = 0;
        me.method_36456(0);
        me.method_18800(0, 0, 0);
        press(LEFT_ALT);
        game.tick();
        assertEquals(0, me.method_18798().field_1350, "no dash while cooling down");
        // Counting from the first dash, the kept press is still refused nine ticks later and fires
        // on the tenth.
        game.tick(8);
        assertEquals(0, me.method_18798().field_1350, "still cooling down");
        game.tick();
        assertEquals(1.35, me.method_18798().field_1350, 1e-6, "the press kept over the cooldown dashes along the look");
        assertEquals(0, me.method_18798().field_1352, 1e-6);

        // Presses made without the effect are dropped: gaining it fires neither a dash nor an air jump.
        me.method_6016(ModEffects.hopeful());
        // Twelve ticks let any cooldown run out first, so only the missing effect can be what
        // blocks the presses.
        game.tick(12);
        airborne(false);
        press(LEFT_ALT);
        press(JUMP);
        game.tick();
        hopeful(me);
        game.tick(2);
        assertEquals(0, me.method_18798().method_1033());
    }

    @Test
    void dashHudDrawsOnlyDuringTheCooldownWithTheEffect() {
        // Nothing from the zenbetra namespace is drawn before a dash.
        assertTrue(hud(game.frame()).isEmpty());
        press(LEFT_ALT);
        game.tick();
        // 640 x 360 scaled: x = 320 - 7, y = 180 - 10 - 7; at the dash's own frame the progress is still 0.
        assertEquals(List.of("dash_indicator_background.png@313,163,328,170"), hud(game.frame()));
        // One tick into the cooldown, the progress texture is drawn 2 wide (313 to 315) over the
        // background.
        game.tick();
        assertEquals(List.of("dash_indicator_background.png@313,163,328,170", "dash_indicator_progress.png@313,163,315,170"),
                hud(game.frame()));

        // With the HUD-hidden option on, nothing is drawn even during the cooldown.
        game.client.field_1690.field_1842 = true;
        assertTrue(hud(game.frame()).isEmpty(), "hidden HUD");
        game.client.field_1690.field_1842 = false;
        me.method_6016(ModEffects.hopeful());
        assertTrue(hud(game.frame()).isEmpty(), "no effect");
        hopeful(me);
        // Nine ticks after the dash both textures still show; on the tenth the cooldown has ended.
        game.tick(8);
        assertEquals(2, hud(game.frame()).size());
        game.tick();
        assertTrue(hud(game.frame()).isEmpty(), "cooldown over");
    }

    private static List<String> hud(class_332 frame) {
        // Keeps only zenbetra textures; substring(13) drops a fixed 13-character prefix of the
        // path, leaving the file names the assertions compare.
        return frame.drawn.stream().filter(d -> d.texture() != null && d.texture().method_12836().equals("zenbetra"))
                .map(d -> d.texture().method_12832().substring(13) + "@" + d.x1() + "," + d.y1() + "," + d.x2() + "," + d.y2()).toList();
    }

    @Test
    void wallHangSlidesWallJumpPushesOffAndLosingHopefulEndsTheHang() {
        // The server player is put in the air against a wall with Hopeful a tick ahead, so the
        // server can show the hang.
        var server = game.player;
        hopeful(server);
        server.method_24830(false);
        server.field_5976 = true;
        game.tick();
        airborne(true);
        // Holding V in the air against a wall makes the client slide at -0.06 and the server spawn
        // one particle.
        key(V, true);
        game.tick();
        assertEquals(-0.06, me.method_18798().field_1351, 1e-9);
        assertEquals(1, particles(class_2398.field_11205), "the server shows the hang");

        press(JUMP);
        game.tick();
        // The wall jump gives 0.55 up and 0.7 along -z, away from the +z the player looks toward.
        assertEquals(0.55, me.method_18798().field_1351, 1e-9);
        assertEquals(-0.7, me.method_18798().field_1350, 1e-6, "pushed away from the wall the player looks at");
        assertEquals(List.of(1.2F), pitches());
        assertEquals(1, particles(class_2398.field_11205), "the jump ended the hang on the server");

        me.field_5976 = false;
        press(JUMP);
        game.tick();
        // A plain jump away from the wall now gives the full double jump speed.
        assertEquals(0.65, me.method_18798().field_1351, 1e-9, "the wall jump gave the double jump back");

        me.field_5976 = true;
        game.tick();
        // Touching the wall again starts a second hang, which the server echoes with a second
        // spawn.
        assertEquals(2, particles(class_2398.field_11205));
        me.method_6016(ModEffects.hopeful());
        me.method_18800(0, -0.5, 0);
        game.tick(2);
        // Once Hopeful is removed, the -0.5 fall speed is left untouched and the server gets no
        // new hang particle.
        assertEquals(-0.5, me.method_18798().field_1351, "without Hopeful nothing happens");
        assertEquals(2, particles(class_2398.field_11205), "and the hang is ended toward the server");
    }

    @Test
    void slamSpeedsTheFallAndLandsWithAnImpact() {
        var server = game.player;
        hopeful(server);
        game.tick();
        airborne(false);
        me.method_5660(true);
        // A fall distance of 4 is set so the assertion below can show that the slam resets it to
        // 0.
        me.field_6017 = 4;
        // The server player must be airborne and sneaking for SlamImpactHandler to note the slam
        // on this tick.
        server.method_24830(false);
        server.method_5660(true);
        game.tick();
        assertEquals(-0.18, me.method_18798().field_1351, 1e-9);
        assertEquals(0, me.field_6017);
        game.tick(15);
        // After fifteen more ticks of slamming, the fall speed has reached -2.6.
        assertEquals(-2.6, me.method_18798().field_1351, 1e-9);
        assertTrue(pitches().isEmpty(), "a slam sends no trigger");

        server.method_5660(false); // letting go of sneak keeps the slam pending
        server.method_24830(true);
        game.tick();
        // Landing with the slam still pending plays the 0.7 sound, and the first recorded spawn
        // carries 24 particles.
        assertEquals(List.of(0.7F), pitches());
        assertEquals(24, game.world().particles.get(0).count());

        server.method_24830(false); // a plain fall lands with nothing, and without Hopeful a slam has no impact
        // This fall has no sneak, so the landing on the next tick plays nothing.
        game.tick();
        server.method_24830(true);
        game.tick();
        server.method_24830(false);
        server.method_5660(true);
        game.tick();
        // The slam is noted while Hopeful is still held, but losing the effect drops it before the
        // landing, so the sound count stays at 1.
        server.method_6016(ModEffects.hopeful());
        server.method_24830(true);
        game.tick();
        assertEquals(1, pitches().size());
    }

    @Test
    void serverIgnoresTriggersCloserThanEightTicksAndDrawsASixTickDashTrail() {
        press(LEFT_ALT);
        game.tick(9);
        // Nine ticks after a dash the server has drawn exactly six trail spawns.
        assertEquals(6, particles(class_2398.field_47494));

        airborne(false);
        game.tick();
        press(JUMP); // reaches the server 10 ticks after the dash: heard
        game.tick();
        me.method_24830(true);
        game.tick();
        airborne(false);
        game.tick();
        press(JUMP); // 2 ticks after the last heard trigger: the client jumps, the server stays quiet
        game.tick();
        // The client's second double jump still happens, but the server's sounds hold only the
        // dash and the first double jump.
        assertEquals(0.65, me.method_18798().field_1351, 1e-9);
        assertEquals(List.of(1.6F, 1.5F), pitches());

        // A disconnect clears the player's state: the next game's clock starts over, yet its first dash is heard.
        game.stop();
        game = Launcher.start();
        me = game.client.field_1724;
        hopeful(me);
        press(LEFT_ALT);
        game.tick();
        assertEquals(List.of(1.6F), pitches());
    }
}
