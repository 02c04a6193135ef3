package net.fabricmc.fabric.impl.attachment;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2960;

/** Stand-in for Fabric's attachment registry internals: every attachment type by id (used when reading saved attachments). */
public final class AttachmentRegistryImpl {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

    private AttachmentRegistryImpl() {}

    public static <A> AttachmentType<A> register(AttachmentType<A> type) {
        if (TYPES.putIfAbsent(type.identifier(), type) != null) throw new IllegalArgumentException("Attachment type " + type.identifier() + " is already registered");
        return type;
    }

    public static AttachmentType<?> get(class_2960 id) { return TYPES.get(id); }
}
