/*
 * Keeps an entity's position, velocity, rotation, flags and Fabric attachments in plain fields,
 * builds its tracked data in the constructor through the subclass hook, and saves a reduced set of
 * values to NBT.
 */
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.impl.attachment.AttachmentRegistryImpl;

/** Stand-in for Minecraft 1.21.1's entity.Entity: position, velocity, rotation, flags, tracked data, NBT and Fabric attachments. */
public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = CURRENT_ID.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID(); // uuid
    protected final class_5819 field_5974 = class_5819.method_43047(); // random
    public int field_6012; // age
    public float field_6017; // fallDistance
    public boolean field_5976; // horizontalCollision
    protected boolean field_5957; // touchingWater
    protected final class_2945 field_6011; // dataTracker
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround, removed, sneaking;
    /**
     * The custom name, its visibility and sneaking are plain fields here, whereas Minecraft keeps
     * them in tracked data so they reach clients.
     */
    private class_2561 customName;
    private boolean customNameVisible;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    protected abstract void method_5693(class_2945.class_9222 builder); // initDataTracker
    protected abstract void method_5749(class_2487 nbt); // readCustomDataFromNbt
    protected abstract void method_5652(class_2487 nbt); // writeCustomDataToNbt

    public class_1299<?> method_5864() { return type; } // getType
    public class_1937 method_37908() { return world; } // getWorld
    public void method_51502(class_1937 world) { this.world = world; } // setWorld
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); } // getServer
    public class_7225.class_7874 method_56673() { return world.method_30349(); } // getRegistryManager
    public class_8109 method_48923() { return world.method_48963(); } // getDamageSources
    public class_5819 method_59922() { return field_5974; } // getRandom
    public int method_5628() { return id; } // getId
    public UUID method_5667() { return field_6021; } // getUuid
    public void method_5826(UUID uuid) { field_6021 = uuid; } // setUuid

    // ---- position, size, rotation, velocity
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); } // getBlockPos
    public int method_31477() { return (int) Math.floor(x); } // getBlockX
    public int method_31479() { return (int) Math.floor(z); } // getBlockZ
    public float method_17681() { return type == null ? 0.6f : type.method_17685(); } // getWidth
    public float method_17682() { return type == null ? 1.8f : type.method_17686(); } // getHeight
    public float method_5751() { return method_17682() * 0.85f; } // getStandingEyeHeight
    public double method_23320() { return y + method_5751(); } // getEyeY
    public class_243 method_33571() { return new class_243(x, method_23320(), z); } // getEyePos
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition
    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        method_5814(x, y, z); this.yaw = yaw; this.pitch = pitch;
    }
    public class_238 method_5829() { // getBoundingBox
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }
    public double method_5649(double x, double y, double z) { // squaredDistanceTo
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); } // squaredDistanceTo
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); } // squaredDistanceTo
    public class_243 method_18798() { return velocity; } // getVelocity
    public void method_18799(class_243 v) { velocity = v; } // setVelocity
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); } // setVelocity
    public float method_36454() { return yaw; } // getYaw
    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch
    public float method_5791() { return 0f; } // getHeadYaw
    public void method_5847(float headYaw) {} // setHeadYaw
    public class_243 method_5720() { return method_5828(1.0f); } // getRotationVector
    /**
     * tickDelta is ignored here; Minecraft interpolates between the previous and current pitch and
     * yaw before building the vector.
     */
    public class_243 method_5828(float tickDelta) { // getRotationVec
        float p = pitch * (float) (Math.PI / 180.0), yw = -yaw * (float) (Math.PI / 180.0);
        double h = Math.cos(p);
        return new class_243(Math.sin(yw) * h, -Math.sin(p), Math.cos(yw) * h);
    }
    public boolean method_24828() { return onGround; } // isOnGround
    public void method_24830(boolean onGround) { this.onGround = onGround; } // setOnGround
    public boolean method_5715() { return sneaking; } // isSneaking
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; } // setSneaking
    public boolean method_5799() { return field_5957; } // isTouchingWater

    // ---- life
    public boolean method_5805() { return !removed; } // isAlive
    public boolean method_31481() { return removed; } // isRemoved
    public void method_31472() { removed = true; } // discard

    public void method_5773() { method_5670(); } // tick
    /**
     * Only the age is counted up here; Minecraft's baseTick also handles water, fire and portal
     * state.
     */
    public void method_5670() { field_6012++; } // baseTick

    // ---- names, sounds, drops, events
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43471(type.method_5882()); } // getName
    public boolean method_16914() { return customName != null; } // hasCustomName
    public void method_5665(class_2561 name) { customName = name; } // setCustomName
    public void method_5880(boolean visible) { customNameVisible = visible; } // setCustomNameVisible
    public boolean method_5807() { return customNameVisible; } // isCustomNameVisible
    public class_3419 method_5634() { return class_3419.field_15254; } // getSoundCategory
    public void method_5783(class_3414 sound, float volume, float pitch) { // playSound
        // There is no silent check here; Minecraft skips the sound for a silent entity.
        world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }
    public class_1542 method_5706(class_1935 item) { return method_5699(new class_1799(item), 0f); } // dropItem
    public class_1542 method_5775(class_1799 stack) { return method_5699(stack, 0f); } // dropStack
    public class_1542 method_5699(class_1799 stack, float yOffset) { // dropStack
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }
    public class_2168 method_5671() { return new class_2168(this, method_5691()); } // getCommandSource
    protected int method_5691() { return 0; } // getPermissionLevel
    public void method_32876(class_6880<class_5712> event) { world.method_43276(event, method_19538(), this); } // emitGameEvent

    // ---- NBT
    public class_2487 method_5647(class_2487 nbt) { // writeNbt
        // Unlike Minecraft, no position, motion or rotation is written, and the custom name is
        // stored as a plain string, not serialized text.
        nbt.method_25927("UUID", field_6021);
        nbt.method_10556("OnGround", onGround);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        if (customNameVisible) nbt.method_10556("CustomNameVisible", true);
        method_5652(nbt);
        class_2487 saved = new class_2487();
        attachments.forEach((t, v) -> writeAttachment(saved, t, v));
        if (!saved.method_33133()) nbt.method_10566("fabric:attachments", saved);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <A> void writeAttachment(class_2487 out, AttachmentType<A> t, Object value) {
        Codec<A> codec = t.persistenceCodec();
        if (codec != null) codec.encodeStart(class_2509.field_11560, (A) value).result().ifPresent(e -> out.method_10566(t.identifier().toString(), e));
    }

    public void method_5651(class_2487 nbt) { // readNbt
        if (nbt.method_25928("UUID")) field_6021 = nbt.method_25926("UUID");
        onGround = nbt.method_10577("OnGround");
        // The name comes back as literal text, matching the plain string written above.
        customName = nbt.method_10545("CustomName") ? class_2561.method_43470(nbt.method_10558("CustomName")) : null;
        customNameVisible = nbt.method_10577("CustomNameVisible");
        method_5749(nbt);
        class_2487 saved = nbt.method_10562("fabric:attachments");
        for (String key : saved.method_10541()) {
            AttachmentType<?> t = AttachmentRegistryImpl.get(class_2960.method_60654(key));
            if (t != null && t.persistenceCodec() != null) readAttachment(t, saved.method_10580(key));
        }
    }

    private <A> void readAttachment(AttachmentType<A> t, class_2520 element) {
        t.persistenceCodec().parse(class_2509.field_11560, element).result().ifPresent(v -> attachments.put(t, v));
    }

    /** Fabric's copy on respawn: carries the attachments marked copyOnDeath (all of them if the player is alive). */
    public void copyAttachmentsFrom(class_1297 original, boolean all) {
        original.attachments.forEach((t, v) -> { if (all || t.copyOnDeath()) attachments.put(t, v); });
    }

    // ---- Fabric attachments (AttachmentTarget)
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) { A v = getAttached(type); return v != null ? v : defaultValue; }
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) (value == null ? attachments.remove(type) : attachments.put(type, value)); }
}
