package com.mojang.serialization.codecs;

/** Stand-in for DataFixerUpper's RecordCodecBuilder. */
public final class RecordCodecBuilder<O, F> {
}
