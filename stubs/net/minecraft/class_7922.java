// Stand-in for Minecraft's defaulted registry.
package net.minecraft;

import java.util.stream.Stream;

public interface class_7922<T> {
    Stream<T> method_10220();

    class_2960 method_10221(T entry);

    T method_10223(class_2960 id);
}
