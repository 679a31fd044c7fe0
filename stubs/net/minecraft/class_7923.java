// Stand-in for Minecraft's registries: the item registry, a dozen vanilla items in registration order; an unknown id gives air.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Holds twelve items, not Minecraft's full list; an unregistered item's id throws here, where
 * Minecraft gives air.
 */
public final class class_7923 {
    private static final Map<class_2960, class_1792> ITEMS = new LinkedHashMap<>();

    public static final class_7922<class_1792> field_41178 = new class_7922<>() {
        public Stream<class_1792> method_10220() {
            return ITEMS.values().stream();
        }

        public class_2960 method_10221(class_1792 item) {
            return ITEMS.entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey();
        }

        public class_1792 method_10223(class_2960 id) {
            return ITEMS.getOrDefault(id, ITEMS.get(class_2960.method_60654("air")));
        }
    };

    static {
        for (String id : "air stone granite dirt cobblestone oak_planks oak_log sand gravel glass torch diamond_sword".split(" ")) {
            ITEMS.put(class_2960.method_60654(id), new class_1792());
        }
    }
}
