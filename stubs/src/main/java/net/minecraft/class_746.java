package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.impl.networking.LocalConnection;

/** Stand-in for Minecraft 1.21.1's client.network.ClientPlayerEntity: the local player with its movement input; closing a handled screen closes it on the server too. */
public class class_746 extends class_1657 {
    public class_744 field_3913 = new class_744(); // input
    private final class_310 client;

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0f, profile);
        this.client = client;
    }

    /** closeHandledScreen: the server player's matching handler closes, then this player's, then the screen. */
    @Override
    public void method_7346() {
        class_3222 sp = LocalConnection.serverPlayer;
        if (sp != null && field_7512 != null && sp.field_7512 != null && sp.field_7512.field_7763 == field_7512.field_7763) {
            sp.method_14247();
        }
        super.method_7346();
        client.method_1507(null);
    }
}
