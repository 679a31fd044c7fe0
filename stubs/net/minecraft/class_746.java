// Stand-in for Minecraft's client player: the held stack and the attack charge (bare hand, full every 5 ticks).
package net.minecraft;

public class class_746 {
    private class_1799 mainHand = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("air")));
    int ticksSinceAttack;

    public class_1799 method_6047() {
        return mainHand;
    }

    /**
     * Fixed five-tick period, unlike Minecraft's attack-speed-based cooldown.
     */
    public float method_7261(float baseTime) {
        return Math.max(0, Math.min(1, (ticksSinceAttack + baseTime) / 5));
    }

    public void hold(class_1799 stack) {
        mainHand = stack;
    }

    void tick() {
        ticksSinceAttack++;
    }
}
