package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's entity.player.PlayerEntity: profile, inventory, abilities, messages, interaction. */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    /** Messages sent to this player (text, overlay), kept so callers can read them. */
    public final List<SentMessage> messages = new ArrayList<>();
    public record SentMessage(class_2561 text, boolean overlay) {}
    /** currentScreenHandler: the open container's handler, null while none is open. */
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0f);
    }

    public static class_5132.class_5133 method_26956() { // createPlayerAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    public GameProfile method_7334() { return profile; } // getGameProfile
    public class_1661 method_31548() { return inventory; } // getInventory
    public class_1656 method_31549() { return abilities; } // getAbilities
    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    @Override public class_3419 method_5634() { return class_3419.field_15248; }

    /**
     * Leaves null; the game falls back to the player's own inventory handler.
     */
    public void method_7346() { field_7512 = null; } // closeHandledScreen

    public void method_7353(class_2561 message, boolean overlay) { messages.add(new SentMessage(message, overlay)); } // sendMessage
    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); } // giveItemStack
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { // dropItem
        if (stack.method_7960()) return null;
        // The dropped item gets no throw velocity here.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        if (retainOwnership) item.method_6981(this);
        method_37908().method_8649(item);
        return item;
    }

    /** interact: the player uses a hand on an entity (right click). */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        // Entities other than mobs give PASS, and the held item's use on the entity is never
        // tried, unlike the game.
        return entity instanceof class_1308 mob ? mob.method_5688(this, hand) : class_1269.field_5811;
    }

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.armorIndex);
        };
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.armorIndex, stack);
        }
    }

    @Override protected void method_16078() { // dropInventory
        // The keepInventory game rule is not consulted here.
        for (int i = 0; i < inventory.method_5439(); i++) method_7328(inventory.method_5441(i), true);
    }
}
