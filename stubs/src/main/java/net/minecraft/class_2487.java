package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft 1.21.1's nbt.NbtCompound: named tags; getters return 0/""/empty when a key is missing or of another type. */
public class class_2487 implements class_2520 {
    /**
     * Keys keep insertion order here, so getKeys, copy and toString follow the order of the puts;
     * Minecraft's compound uses a HashMap, whose key order is not the put order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); } // put

    public void method_10582(String key, String value) { method_10566(key, class_2519.method_23256(value)); } // putString

    public void method_10569(String key, int value) { method_10566(key, class_2497.method_23247(value)); } // putInt

    public void method_10567(String key, byte value) { method_10566(key, class_2481.method_23233(value)); } // putByte

    public void method_10556(String key, boolean value) { method_10566(key, class_2481.method_23234(value)); } // putBoolean

    public class_2520 method_10580(String key) { return entries.get(key); } // get

    public boolean method_10545(String key) { return entries.containsKey(key); } // contains

    public Set<String> method_10541() { return entries.keySet(); } // getKeys

    public boolean method_33133() { return entries.isEmpty(); } // isEmpty

    private Number number(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10699() : 0; }

    public byte method_10571(String key) { return number(key).byteValue(); } // getByte

    public int method_10550(String key) { return number(key).intValue(); } // getInt

    public boolean method_10577(String key) { return method_10571(key) != 0; } // getBoolean

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; } // getString

    public void method_25927(String key, java.util.UUID u) { // putUuid
        method_10566(key, new class_2495(new int[]{(int) (u.getMostSignificantBits() >> 32), (int) u.getMostSignificantBits(), (int) (u.getLeastSignificantBits() >> 32), (int) u.getLeastSignificantBits()}));
    }

    public boolean method_25928(String key) { return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4; } // containsUuid

    public java.util.UUID method_25926(String key) { // getUuid
        int[] a = method_10561(key);
        return new java.util.UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public int[] method_10561(String key) { return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0]; } // getIntArray

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound

    /** getList: the list under key if its elements have the given type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }

    @Override public byte method_10711() { return 10; }

    public class_2487 method_10553() { // copy
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override public class_2520 method_10707() { return method_10553(); }

    @Override public String method_10714() { return toString(); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && entries.equals(c.entries); }

    @Override public int hashCode() { return entries.hashCode(); }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        entries.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
