package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's AttachmentType: an attachment's id, its save codec (null if not persistent) and copy-on-death flag. */
public interface AttachmentType<A> {
    class_2960 identifier();

    Codec<A> persistenceCodec();

    boolean copyOnDeath();
}
