package symetix.mm.fastplace_extras.filter;

import symetix.mm.fastplace_extras.config.FastPlaceConfig;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

public final class FilterLogic {
	private FilterLogic() {}

	/** Returns true if the stack passes the configured blacklist and whitelist. */
	public static boolean isAllowed(class_1799 stack, FastPlaceConfig config) {
		// Empty stacks are never allowed, whatever either list contains.
		if (stack.method_7960()) {
			return false;
		}

		// Both lists are looked up by this one string key.
		String key = class_7923.field_41178.method_10221(stack.method_7909()).toString();

		// Blacklist always wins
		if (config.blacklistEnabled && config.blacklist.contains(key)) {
			return false;
		}

		// If whitelist active, only whitelisted items qualify
		if (config.whitelistEnabled) {
			return config.whitelist.contains(key);
		}

		return true;
	}
}
