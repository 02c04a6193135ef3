/*
 * Keeps all world state in plain maps and lists that change only through these methods and the
 * protected tick calls a subclass makes; no neighbour updates, lighting or height limits exist,
 * unlike Minecraft's World.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft 1.21.1's world.World: keeps entities, block states by position (air by default), block
 * entities, time, and lists of the sounds, particles, entity statuses and game events played, for callers to read.
 * Every chunk counts as loaded.
 */
public abstract class class_1937 implements class_1924, class_1922 {
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {};
    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    private final class_8109 damageSources = new class_8109();
    private long time;
    protected final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** Block breaking progress (0-9) by breaker entity id. */
    public final Map<Integer, BreakingInfo> breakingInfos = new HashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticles> particles = new ArrayList<>();
    public final List<EntityStatus> entityStatuses = new ArrayList<>();
    public final List<EmittedEvent> gameEvents = new ArrayList<>();

    public record BreakingInfo(class_2338 pos, int stage) {}
    public record PlayedSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public record SpawnedParticles(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public record EntityStatus(class_1297 entity, byte status) {}
    public record EmittedEvent(class_6880<class_5712> event, class_243 pos, class_1297 emitter) {}

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public net.minecraft.server.MinecraftServer method_8503() { return null; } // getServer
    public class_7225.class_7874 method_30349() { return REGISTRIES; } // getRegistryManager
    public class_8109 method_48963() { return damageSources; } // getDamageSources
    public class_5819 method_8409() { return field_9229; } // getRandom
    public long method_8510() { return time; } // getTime

    // ---- entities
    public boolean method_8649(class_1297 entity) { // spawnEntity
        if (entity.method_31481() || entities.contains(entity)) return false;
        entity.method_51502(this);
        entities.add(entity);
        return true;
    }
    public List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !p.method_31481()) out.add(p);
        return out;
    }
    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
    @Override public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481() && type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /** Ticks every entity that is not removed, then drops the removed ones. */
    protected void tickEntities() {
        for (class_1297 e : List.copyOf(entities)) if (!e.method_31481()) e.method_5773();
        entities.removeIf(class_1297::method_31481);
    }
    protected void tickTime() { time++; }

    // ---- blocks
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2680 s = blockStates.get(pos);
        // Any position not stored reads as plain air, with no height limit; vanilla gives void air
        // above and below the build height.
        return s != null ? s : class_2246.field_10124.method_9564();
    }
    /** Random block ticks: each randomly ticking block gets one with vanilla's chance (randomTickSpeed 3 per 4096-block section). */
    protected void tickRandomBlocks() {
        if (!(this instanceof class_3218 world)) return;
        for (Map.Entry<class_2338, class_2680> e : List.copyOf(blockStates.entrySet())) {
            if (e.getValue().method_26229() && method_8409().method_43048(4096) < 3) e.getValue().method_26199(world, e.getKey(), method_8409());
        }
    }
    /**
     * The flags argument is ignored, so no neighbour, comparator or client updates happen; in
     * vanilla the flags choose which of these run.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        class_2338 key = pos.method_10062();
        class_2680 old = method_8320(key);
        if (old == state) return false;
        if (state.method_26215()) blockStates.remove(key); else blockStates.put(key, state);
        if (old.method_26204() != state.method_26204()) {
            class_2586 removed = blockEntities.remove(key);
            if (removed != null) removed.method_11012(); // markRemoved
            if (state.method_26204() instanceof class_2343 provider) { // the new block's block entity
                class_2586 be = provider.method_10123(key, state);
                if (be != null) method_8438(be);
            }
        }
        return true;
    }
    /**
     * The move argument is ignored and the block always becomes air; vanilla leaves the fluid's
     * block and uses move in its flags.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); } // removeBlock
    /**
     * No break sound and particles or block-destroy game event is sent, unlike vanilla, and a
     * waterlogged block leaves air instead of its fluid.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) { // breakBlock
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9610(state, this, pos, method_8321(pos));
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); } // getBlockEntity
    public void method_8438(class_2586 be) { // addBlockEntity
        be.method_31662(this);
        blockEntities.put(be.method_11016().method_10062(), be);
    }
    public void method_8517(int entityId, class_2338 pos, int progress) { // setBlockBreakingInfo
        if (progress >= 0 && progress < 10) breakingInfos.put(entityId, new BreakingInfo(pos.method_10062(), progress));
        else breakingInfos.remove(entityId);
    }
    public boolean method_8393(int chunkX, int chunkZ) { return true; } // isChunkLoaded
    /**
     * Builds a new chunk object on each call, so two calls never give the same instance as
     * vanilla's loaded chunks do.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, chunkX, chunkZ); } // getChunk
    /** The block entities inside one chunk column. */
    Map<class_2338, class_2586> blockEntitiesIn(int chunkX, int chunkZ) {
        Map<class_2338, class_2586> out = new HashMap<>();
        blockEntities.forEach((p, be) -> { if (p.method_10263() >> 4 == chunkX && p.method_10260() >> 4 == chunkZ) out.put(p, be); });
        return out;
    }

    /** raycast: walks the line in small steps; the first non-air block is hit. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 start = ctx.method_17750(), end = ctx.method_17747(), d = end.method_1020(start);
        double len = d.method_1033();
        class_2338 prev = class_2338.method_49637(start.field_1352, start.field_1351, start.field_1350);
        for (double t = 0; t <= len; t += 0.05) {
            class_243 p = len == 0 ? start : start.method_1019(d.method_1021(t / len));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!method_8320(pos).method_26215()) return new class_3965(p, sideEntered(prev, pos, d), pos, false);
            prev = pos;
        }
        return class_3965.method_17778(end, sideEntered(prev, prev.method_10069((int) Math.signum(d.field_1352), 0, 0), d), class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }
    private static class_2350 sideEntered(class_2338 from, class_2338 to, class_243 d) {
        if (to.method_10263() != from.method_10263()) return d.field_1352 > 0 ? class_2350.field_11039 : class_2350.field_11034;
        if (to.method_10264() != from.method_10264()) return d.field_1351 > 0 ? class_2350.field_11033 : class_2350.field_11036;
        return d.field_1350 > 0 ? class_2350.field_11043 : class_2350.field_11035;
    }

    // ---- statuses, sounds, events (recorded)
    public void method_8421(class_1297 entity, byte status) { entityStatuses.add(new EntityStatus(entity, status)); } // sendEntityStatus
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        sounds.add(new PlayedSound(except, x, y, z, sound, category, volume, pitch));
    }
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }
    public void method_43276(class_6880<class_5712> event, class_243 pos, class_1297 emitter) { gameEvents.add(new EmittedEvent(event, pos, emitter)); } // emitGameEvent
}
