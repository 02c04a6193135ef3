package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft 1.21.1's entity.passive.TameableEntity: owner and tamed state, saved as "Owner". */
public abstract class class_1321 extends class_1429 {
    private UUID ownerUuid;
    private boolean tamed;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return tamed; } // isTamed
    /**
     * The second argument is ignored here; the game uses it to update the attributes of a tamed
     * mob.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; } // setTamed
    public UUID method_6139() { return ownerUuid; } // getOwnerUuid
    public void method_6174(UUID uuid) { ownerUuid = uuid; } // setOwnerUuid
    public void method_6170(class_1657 player) { method_6173(true, true); method_6174(player.method_5667()); } // setOwner
    public class_1309 method_35057() { return ownerUuid == null ? null : method_37908().method_18470(ownerUuid); } // getOwner
    public boolean method_6171(class_1309 entity) { return entity == method_35057(); } // isOwner
    public class_1924 method_48926() { return method_37908(); } // getWorld (Tameable)

    public boolean method_60714() { // shouldTryTeleportToOwner
        class_1309 owner = method_35057();
        return owner != null && method_5858(owner) >= 144.0;
    }

    public void method_60713() { // tryTeleportToOwner: to a spot 2-3 blocks from the owner
        class_1309 owner = method_35057();
        if (owner == null) return;
        for (int i = 0; i < 10; i++) {
            int dx = field_5974.method_43048(7) - 3, dz = field_5974.method_43048(7) - 3;
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) continue;
            // The first spot 2-3 blocks away is taken without the game's check that the mob can
            // stand there.
            class_2338 p = owner.method_24515().method_10069(dx, 0, dz);
            method_5808(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5, method_36454(), method_36455());
            method_5942().method_6340();
            return;
        }
    }

    @Override protected void method_5652(class_2487 nbt) { super.method_5652(nbt); if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid); }
    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) { ownerUuid = nbt.method_25926("Owner"); tamed = true; } else { ownerUuid = null; tamed = false; }
    }
}
