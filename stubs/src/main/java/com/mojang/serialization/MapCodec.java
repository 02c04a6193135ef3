package com.mojang.serialization;

/** Stand-in for DataFixerUpper's MapCodec. */
public abstract class MapCodec<A> {
}
