/*
 * Triggers the client's attack through MinecraftClientInvoker; FastPlace calls it once per tick,
 * and it acts only when fast hit is on, field_1724 exists, field_1690.field_1886 reports
 * method_1434 and field_1755 is null.
 */
package symetix.mm.fastplace_extras;

import symetix.mm.fastplace_extras.config.FastPlaceConfig;
import symetix.mm.fastplace_extras.mixin.MinecraftClientInvoker;

import net.minecraft.class_310;
import net.minecraft.class_746;

public final class FastHitHandler {

    private FastHitHandler() {}

    public static void tick(class_310 client, FastPlaceConfig config) {
        if (!config.fastHitEnabled) return;
        if (client.field_1724 == null) return;
        if (!client.field_1690.field_1886.method_1434()) return;
        if (client.field_1755 != null) return;

        class_746 player = client.field_1724;

        // Spam mode ignores charge, so every tick that passes the checks above attacks.
        if (config.fastHitSpamMode) {
            ((MinecraftClientInvoker) client).invokeDoAttack();
        } else {
            // Attack only once the weapon is fully charged
            if (player.method_7261(0.0F) >= 1.0F) {
                ((MinecraftClientInvoker) client).invokeDoAttack();
            }
        }
    }
}
