package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.UUID;

/** Stand-in for Minecraft 1.21.1's util.Uuids: the UUID codec that writes a UUID as its string form (usable as a map key). */
public class class_4844 {
    public static final Codec<UUID> field_40825 = Codec.STRING.comapFlatMap(s -> {
        try {
            return DataResult.success(UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Invalid UUID " + s + ": " + e.getMessage());
        }
    }, UUID::toString);
}
