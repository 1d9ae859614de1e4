/*
 * Registers the whistle item through a deferred register and, during client setup, attaches an
 * item property whose value is the stack's stored mode, so item models can switch appearance per
 * mode. The subscriber listens only on the mod bus and only in the client dist.
 */
package net.belverio.init;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.belverio.item.CommandWhistleItem;
import net.belverio.procedures.CommandWhistlePropertyValueProviderProcedure;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BelveRioModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "simple_command_whistle");
	/**
	 * The RegistryObject resolves only once REGISTRY has been attached to the mod event bus and
	 * item registration has run.
	 */
	public static final RegistryObject<Item> COMMAND_WHISTLE = REGISTRY.register("command_whistle", CommandWhistleItem::new);

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
	    // Client setup can run off the main thread; enqueueWork defers property registration to
	    // the main thread.
	    event.enqueueWork(() -> {
		// The mode is returned as a float, e.g. mode 3 gives 3.0f, which model overrides compare
		// against.
		ItemProperties.register(COMMAND_WHISTLE.get(), new ResourceLocation("simple_command_whistle:command_whistle_mode"), (itemStackToRender, clientWorld, entity, itemEntityId) -> (float) CommandWhistlePropertyValueProviderProcedure.execute(itemStackToRender));
	    });
	}
}
