// Stand-in for Minecraft's identifier: namespace:path, minecraft when no namespace is given.
package net.minecraft;

public record class_2960(String id) {
    public static class_2960 method_60654(String id) {
        // No character check; the game's identifier throws on an invalid id.
        return new class_2960(id.contains(":") ? id : "minecraft:" + id);
    }

    @Override
    public String toString() {
        return id;
    }
}
