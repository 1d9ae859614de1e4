// Stand-in for Forge's ModConfig: a mod's config spec and its file, config/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER
	}

	private final ForgeConfigSpec spec;
	private final String fileName;

	public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
		this.spec = spec;
		this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
	}

	public void load(Path configDir) {
		spec.load(configDir.resolve(fileName));
	}
}
