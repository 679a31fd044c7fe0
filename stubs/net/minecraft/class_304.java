// Stand-in for Minecraft's key binding: held state and a count of queued presses, found by translation key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> BY_TRANSLATION_KEY = new HashMap<>();
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        BY_TRANSLATION_KEY.put(translationKey, this);
    }

    public static class_304 byTranslationKey(String translationKey) {
        return BY_TRANSLATION_KEY.get(translationKey);
    }

    /**
     * Queues a press on going down; the game's setPressed only stores the state.
     */
    public void setPressed(boolean down) {
        if (down && !pressed) timesPressed++;
        pressed = down;
    }

    public boolean method_1434() {
        return pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
