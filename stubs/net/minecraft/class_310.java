// Stand-in for Minecraft's client (MinecraftClient): its tick, screen switching and attack, as far as the mod uses them.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    protected int field_1752;
    private int ticks;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Every screen opens at a fixed 427 by 240; the game uses the window's scaled size.
        if (screen != null) screen.method_25423(this, 427, 240);
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    public void tick() {
        ticks++;
        if (field_1752 > 0) field_1752--;
        if (field_1755 == null) {
            while (field_1690.field_1886.method_1436()) method_1536();
            if (field_1690.field_1904.method_1434() && field_1752 == 0) {
                field_1752 = 4;
                System.out.println("tick " + ticks + ": use " + class_7923.field_41178.method_10221(field_1724.method_6047().method_7909()));
            }
        }
        field_1724.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    protected boolean method_1536() {
        System.out.println("tick " + ticks + ": attack");
        field_1724.ticksSinceAttack = 0;
        return false;
    }
}
