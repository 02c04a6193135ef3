package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.impl.networking.LocalConnection;

/**
 * Stand-in for Minecraft 1.21.1's client.render.WorldRenderer: draws the world's entities and block entities through their
 * registered renderers (camera at the world origin, full light) into buffers kept for reading. Entities are not synced to the
 * client world in this stand-in, so the integrated server's world supplies the rest of what the client would see.
 */
public class class_761 {
    private final class_310 client;
    /** What the last render drew, by render layer. */
    public class_4597.class_4598 drawn = new class_4597.class_4598();

    public class_761(class_310 client) { this.client = client; }

    /** render: the client world's entities, the server world's other entities (not the client player's twin), then block entities. */
    public void method_22710(float tickDelta) {
        drawn = new class_4597.class_4598();
        class_4587 matrices = new class_4587();
        List<class_1937> worlds = new ArrayList<>();
        if (client.field_1687 != null) worlds.add(client.field_1687);
        if (LocalConnection.server != null) worlds.add(LocalConnection.server.method_30002());
        Set<UUID> seen = new HashSet<>();
        for (class_1937 world : worlds) {
            for (class_1297 e : List.copyOf(world.entities)) {
                if (e.method_31481() || !seen.add(e.method_5667())) continue;
                client.method_1561().method_3954(e, e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), tickDelta,
                        matrices, drawn, 15728880);
            }
            for (class_2586 be : List.copyOf(world.blockEntities.values())) client.method_31975().method_3555(be, tickDelta, matrices, drawn);
        }
    }
}
