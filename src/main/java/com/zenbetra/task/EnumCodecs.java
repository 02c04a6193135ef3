package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** Codecs for the task enums. */
public final class EnumCodecs {

    private EnumCodecs() {
    }

    /**
     * Writes a constant by its name. An unknown name decodes to an error result instead of
     * throwing, so a list holding one bad entry fails to decode rather than crashing.
     */
    public static <E extends Enum<E>> Codec<E> safe(Class<E> type) {
        return Codec.STRING.comapFlatMap(name -> {
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equals(name)) return DataResult.success(constant);
            }
            return DataResult.error(() -> "Unknown " + type.getSimpleName() + ": " + name);
        }, Enum::name);
    }
}
