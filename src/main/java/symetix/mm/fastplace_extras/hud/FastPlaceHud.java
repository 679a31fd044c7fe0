/*
 * Draws a status overlay at the top-left on each HUD frame once register() is called. It reads the
 * shared FastPlace.CONFIG live, so changes show on the next frame. The place line is drawn first
 * and moves the hit line down by LINE_H; when place is off, the hit line takes the top slot.
 */
package symetix.mm.fastplace_extras.hud;

import symetix.mm.fastplace_extras.FastPlace;
import symetix.mm.fastplace_extras.config.FastPlaceConfig;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class FastPlaceHud {
	// Colors (RGB)
	private static final int COLOR_ON = 0x55FF55;
	private static final int COLOR_HIT = 0xFF5555;
	private static final int LINE_H = 10;

	private FastPlaceHud() {}

	public static void register() {
		HudRenderCallback.EVENT.register(FastPlaceHud::render);
	}

	private static void render(class_332 ctx, class_9779 tick) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) return;

		FastPlaceConfig cfg = FastPlace.CONFIG;
		int x = 6, y = 6;

		if (cfg.enabled) {
			// A delay of 0 or less leaves out the suffix, while placeDelay 2 gives "FastPlace ON
			// (delay 2)".
			String label = "FastPlace ON" + (cfg.placeDelay > 0 ? " (delay " + cfg.placeDelay + ")" : "");
			ctx.method_51439(client.field_1772, class_2561.method_43470(label), x, y, COLOR_ON, true);
			y += LINE_H;
		}

		if (cfg.fastHitEnabled) {
			String mode = cfg.fastHitSpamMode ? "SPAM" : "OPTIMAL";
			ctx.method_51439(client.field_1772, class_2561.method_43470("FastHit ON [" + mode + "]"), x, y, COLOR_HIT, true);
		}
	}
}
