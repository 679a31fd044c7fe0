/*
 * Builds the mod's three key bindings, on G, H and O by default under one shared category, and
 * registers each through Fabric's key binding helper; the public fields keep the returned bindings
 * and stay null until register() has run.
 */
package symetix.mm.fastplace_extras;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class Keybinds {
    private static final String CATEGORY = "category.fastplace_extras";

    public static class_304 TOGGLE_FASTPLACE;
    public static class_304 TOGGLE_FASTHIT;
    public static class_304 OPEN_CONFIG;

    private Keybinds() {}

    /** G, H and O are keys the game leaves free. */
    public static void register() {
        TOGGLE_FASTPLACE = register("toggle_fastplace", GLFW.GLFW_KEY_G);
        TOGGLE_FASTHIT = register("toggle_fasthit", GLFW.GLFW_KEY_H);
        OPEN_CONFIG = register("open_config", GLFW.GLFW_KEY_O);
    }

    /**
     * The translation key is key.fastplace_extras.<name>.
     */
    private static class_304 register(String name, int key) {
        return KeyBindingHelper.registerKeyBinding(
                new class_304("key.fastplace_extras." + name, class_3675.class_307.field_1668, key, CATEGORY));
    }
}
