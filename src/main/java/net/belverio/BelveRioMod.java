/*
 * Mod entry point: when constructed, it attaches the mod's deferred registers for sounds, items
 * and particle types to the mod event bus, then registers its common config spec.
 */
package net.belverio;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.belverio.configuration.BelveRioConfigConfiguration;
import net.belverio.init.BelveRioModItems;
import net.belverio.init.BelveRioModParticleTypes;
import net.belverio.init.BelveRioModSounds;

@Mod("simple_command_whistle")
public class BelveRioMod {
	public BelveRioMod() {
		// Deferred registers add their entries only when the bus fires registry events, so they
		// must be attached here, while the mod is being constructed.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		BelveRioModSounds.REGISTRY.register(bus);
		BelveRioModItems.REGISTRY.register(bus);
		BelveRioModParticleTypes.REGISTRY.register(bus);
		// The file is config/simple_command_whistle-common.toml.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BelveRioConfigConfiguration.SPEC);
	}
}
