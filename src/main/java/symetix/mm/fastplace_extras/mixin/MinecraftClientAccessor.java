/*
 * Mixin accessor that reads and writes the client's field_1752 through the client instance cast to
 * this interface.
 */
package symetix.mm.fastplace_extras.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the client's item use cooldown. */
@Mixin(class_310.class)
public interface MinecraftClientAccessor {
	@Accessor("field_1752")
	int getItemUseCooldown();

	@Accessor("field_1752")
	void setItemUseCooldown(int cooldown);
}
