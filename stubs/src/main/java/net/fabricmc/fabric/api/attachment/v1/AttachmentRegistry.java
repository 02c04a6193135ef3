package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;

import net.fabricmc.fabric.impl.attachment.AttachmentRegistryImpl;
import net.minecraft.class_2960;

/** Stand-in for Fabric API's AttachmentRegistry: creates and registers attachment types by id. */
public final class AttachmentRegistry {
    private AttachmentRegistry() {}

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> initializer) {
        Builder<A> builder = new Builder<>();
        initializer.accept(builder);
        return builder.buildAndRegister(id);
    }

    public static final class Builder<A> {
        private Codec<A> codec;
        private boolean copyOnDeath;

        private Builder() {}

        /**
         * A null codec is taken as it is here, leaving the type with a null persistence codec,
         * whereas Fabric API's builder rejects null.
         */
        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }

        public Builder<A> copyOnDeath() { this.copyOnDeath = true; return this; }

        public AttachmentType<A> buildAndRegister(class_2960 id) {
            record Type<A>(class_2960 identifier, Codec<A> persistenceCodec, boolean copyOnDeath) implements AttachmentType<A> {}
            return AttachmentRegistryImpl.register(new Type<>(id, codec, copyOnDeath));
        }
    }
}
