// Stand-in for Minecraft's narration message builder.
package net.minecraft;

public interface class_6382 {}
