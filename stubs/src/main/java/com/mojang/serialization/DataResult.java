package com.mojang.serialization;

/** Stand-in for DataFixerUpper's DataResult. */
public final class DataResult<R> {
}
