package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/** Stand-in for DataFixerUpper's DynamicOps: builds and reads a format's values (map keys are plain strings here). */
public interface DynamicOps<T> {
    T createString(String value);

    T createInt(int value);

    T createBoolean(boolean value);

    T createList(List<T> values);

    T createMap(Map<String, T> values);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);
}
