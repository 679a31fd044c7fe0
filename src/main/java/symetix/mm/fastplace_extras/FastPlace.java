/*
 * Wires the mod in at client start by registering the keybinds, the HUD and an end-of-tick
 * handler. On each tick where field_1724 is present, the handler applies queued key presses to the
 * shared CONFIG. It then lowers the client's item-use cooldown to placeDelay when FilterLogic
 * allows the stack from method_6047, and finally runs FastHitHandler.
 */
package symetix.mm.fastplace_extras;

import symetix.mm.fastplace_extras.config.FastPlaceConfig;
import symetix.mm.fastplace_extras.config.FastPlaceConfigScreen;
import symetix.mm.fastplace_extras.filter.FilterLogic;
import symetix.mm.fastplace_extras.hud.FastPlaceHud;
import symetix.mm.fastplace_extras.mixin.MinecraftClientAccessor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_310;

public class FastPlace implements ClientModInitializer {
    /**
     * Loaded once when the class initialises; the tick handler, FastHitHandler and the config
     * screen all read and write this same instance.
     */
    public static final FastPlaceConfig CONFIG = FastPlaceConfig.load();

    @Override
    public void onInitializeClient() {
        Keybinds.register();
        FastPlaceHud.register();
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    private void onTick(class_310 client) {
        if (client.field_1724 == null) return;

        // Looping until method_1436 is false handles several presses queued in one tick; two
        // presses flip the flag twice, ending unchanged, and save after each flip.
        while (Keybinds.TOGGLE_FASTPLACE.method_1436()) {
            CONFIG.enabled = !CONFIG.enabled;
            CONFIG.save();
        }

        while (Keybinds.TOGGLE_FASTHIT.method_1436()) {
            CONFIG.fastHitEnabled = !CONFIG.fastHitEnabled;
            CONFIG.save();
        }

        while (Keybinds.OPEN_CONFIG.method_1436()) {
            client.method_1507(FastPlaceConfigScreen.create(null, CONFIG));
        }

        if (CONFIG.enabled && client instanceof MinecraftClientAccessor accessor) {
            class_1799 held = client.field_1724.method_6047();
            if (FilterLogic.isAllowed(held, CONFIG)) {
                int current = accessor.getItemUseCooldown();
                // Only lowers the cooldown: a cooldown of 4 with placeDelay 1 becomes 1, but a
                // cooldown of 0 stays 0.
                if (current > CONFIG.placeDelay) {
                    accessor.setItemUseCooldown(CONFIG.placeDelay);
                }
            }
        }

        FastHitHandler.tick(client, CONFIG);
    }
}
