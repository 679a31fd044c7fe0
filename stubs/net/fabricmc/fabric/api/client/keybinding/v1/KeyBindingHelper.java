// Stand-in for Fabric API's key binding helper: a binding takes presses once made, as in the game, so it is handed back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /**
     * Hands the binding back without adding it to the game's controls list, as Fabric API does.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
