/*
 * Mixin invoker that calls the client's method_1536 through the client instance cast to this
 * interface.
 */
package symetix.mm.fastplace_extras.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Allows invoking the client's attack method. */
@Mixin(class_310.class)
public interface MinecraftClientInvoker {
	@Invoker("method_1536")
	boolean invokeDoAttack();
}
