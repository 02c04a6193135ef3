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

    /** interactItem: on the server player, as its interaction manager does: the held stack's use, the returned stack put in the hand. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_3222 sp = LocalConnection.serverPlayer;
        class_1799 stack = sp == null ? class_1799.field_8037 : sp.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7913(sp.method_37908(), sp, hand);
        class_1799 out = result.method_5466();
        if (out != stack) sp.method_6122(hand, out.method_7960() ? class_1799.field_8037 : out);
        return result.method_5467();
    }
}
