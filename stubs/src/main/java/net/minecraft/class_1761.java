/*
 * Creative tab stub filled by its entry collector.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21.1's item.ItemGroup: title, icon and the entries its collector adds. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() { return displayName; }

    /**
     * Calls the supplier on each call, where the game caches the first icon.
     */
    public class_1799 method_7747() { return iconSupplier.get(); }

    /** updateEntries: runs the entries collector, as the creative inventory does when it builds the tabs. */
    public void method_47306(class_8128 context) {
        displayStacks.clear();
        entryCollector.accept(context, new class_7704() {
            // Accepts duplicates and any count, where the game throws on a duplicate stack or a
            // count other than 1.
            @Override public void method_45420(class_1799 stack) { displayStacks.add(stack); }
        });
    }

    /** getDisplayStacks. */
    public Collection<class_1799> method_47313() { return displayStacks; }

    /** Stand-in for ItemGroup.DisplayContext. */
    public record class_8128(class_7701 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
    }

    /** Stand-in for ItemGroup.Entries. */
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    /** Stand-in for ItemGroup.EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Stand-in for ItemGroup.Builder. */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> { };

        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) { this.iconSupplier = iconSupplier; return this; }
        public class_7913 method_47317(class_7914 entryCollector) { this.entryCollector = entryCollector; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, iconSupplier, entryCollector); }
    }
}
