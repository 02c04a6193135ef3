package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's nbt.NbtOps: DynamicOps over NBT tags (booleans as bytes, maps as compounds, lists as NbtList). */
public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509(); // INSTANCE

    protected class_2509() {}

    @Override public class_2520 createString(String value) { return class_2519.method_23256(value); }

    @Override public class_2520 createInt(int value) { return class_2497.method_23247(value); }

    @Override public class_2520 createBoolean(boolean value) { return class_2481.method_23234(value); }

    /**
     * A list of mixed tag types throws UnsupportedOperationException here (from class_2499.add),
     * and a list of ints stays a list; Minecraft's NbtOps wraps mixed elements in compounds and
     * turns an all-int list into an int array.
     */
    @Override public class_2520 createList(List<class_2520> values) {
        class_2499 list = new class_2499();
        list.addAll(values);
        return list;
    }

    @Override public class_2520 createMap(Map<String, class_2520> values) {
        class_2487 nbt = new class_2487();
        values.forEach(nbt::method_10566);
        return nbt;
    }

    @Override public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10699()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override public DataResult<List<class_2520>> getList(class_2520 input) {
        return input instanceof class_2499 l ? DataResult.success(List.copyOf(l)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override public DataResult<Map<String, class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 nbt)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, class_2520> map = new LinkedHashMap<>();
        for (String key : nbt.method_10541()) map.put(key, nbt.method_10580(key));
        return DataResult.success(map);
    }
}
