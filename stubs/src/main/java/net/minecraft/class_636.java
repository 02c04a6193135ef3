package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.impl.networking.LocalConnection;

/** Stand-in for Minecraft 1.21.1's client.network.ClientPlayerInteractionManager: the user's block use, with UseBlockCallback first on the client. */
public class class_636 {
    /** interactBlock: a non-PASS client callback result swallows the use; otherwise it goes to the server (its UseBlockCallback). */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), hand, hit);
        if (result != class_1269.field_5811) return result;
        class_3222 sp = LocalConnection.serverPlayer;
        if (sp == null) return result;
        result = UseBlockCallback.EVENT.invoker().interact(sp, sp.method_37908(), hand, hit);
        return result != class_1269.field_5811 ? result : sp.method_5998(hand).method_7981(new class_1838(sp, hand, hit)); // the item's useOnBlock
    }
}
