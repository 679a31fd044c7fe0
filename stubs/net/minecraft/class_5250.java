// Stand-in for Minecraft's mutable text: a literal string.
package net.minecraft;

public record class_5250(String text) implements class_2561 {
    @Override
    public String toString() {
        return text;
    }
}
