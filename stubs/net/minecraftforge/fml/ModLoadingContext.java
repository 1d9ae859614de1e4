// Stand-in for Forge's ModLoadingContext: answers for the mod being constructed, and keeps the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	static ModLoadingContext current;
	final List<ModConfig> configs = new ArrayList<>();
	private final String modId;

	protected ModLoadingContext(String modId) {
		this.modId = modId;
	}

	public static ModLoadingContext get() {
		return current;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configs.add(new ModConfig(type, spec, modId));
	}
}
