// Stand-in for Minecraft's item stack: one item, empty when that item is air.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Empty only for air here; the game's stack is also empty at a count of 0 or less.
     */
    public boolean method_7960() {
        return class_7923.field_41178.method_10221(item).equals(class_2960.method_60654("air"));
    }

    public class_1792 method_7909() {
        return item;
    }
}
