// Stand-in for Minecraft's input utilities: the input types of a key binding.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668, field_1672 }
}
