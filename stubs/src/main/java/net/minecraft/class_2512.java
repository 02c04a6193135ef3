package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.21.1's nbt.NbtHelper: BlockPos to and from an int array [x, y, z]. */
public class class_2512 {
    public static class_2520 method_10692(class_2338 pos) { // fromBlockPos
        return new class_2495(new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()});
    }

    public static Optional<class_2338> method_10691(class_2487 nbt, String key) { // toBlockPos
        int[] a = nbt.method_10561(key);
        return a.length == 3 ? Optional.of(new class_2338(a[0], a[1], a[2])) : Optional.empty();
    }
}
