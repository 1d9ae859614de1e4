// Stand-in for Forge's mod loader: finds the mods named in META-INF/mods.toml, constructs each once per JVM, fills the
// registries, loads the configs from <game dir>/config and runs the client's setup. Loading again from another game
// directory only loads the config files again.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	public record ModInfo(String modId, String displayName, String version) {
	}

	private static List<ModInfo> mods;
	private static final List<ModConfig> configs = new ArrayList<>();

	public static synchronized List<ModInfo> load(Path gameDir) {
		List<IEventBus> buses = new ArrayList<>();
		if (mods == null) {
			mods = construct(buses);
			// One RegisterEvent per bus covers every registry. Forge posts one per registry, each
			// naming its registry key.
			buses.forEach(bus -> bus.post(new RegisterEvent()));
		}
		// SERVER configs are read from <game dir>/config too. Forge reads them from each world's
		// serverconfig folder when a server starts.
		configs.forEach(config -> config.load(gameDir.resolve("config")));
		buses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
		buses.forEach(bus -> bus.post(new RegisterParticleProvidersEvent()));
		return mods;
	}

	private static List<ModInfo> construct(List<IEventBus> buses) {
		List<ModInfo> found = new ArrayList<>();
		try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
			List<Class<?>> modClasses = scan.getClassesWithAnnotation(Mod.class).loadClasses();
			List<Class<?>> subscribers = scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class).loadClasses();
			for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
				for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
					String modId = mod.get("modId");
					Class<?> modClass = modClasses.stream().filter(c -> c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
							.orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
					FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
					for (Class<?> subscriber : subscribers) {
						// The Dist list is ignored, and FORGE-bus subscribers are never
						// registered. Forge skips classes not meant for the running side and puts
						// FORGE-bus ones on its game bus.
						if (subscriber.getPackageName().startsWith(modClass.getPackageName())
								&& subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD)
							context.getModEventBus().register(subscriber);
					}
					ModLoadingContext.current = context;
					try {
						modClass.getConstructor().newInstance();
					} finally {
						ModLoadingContext.current = null;
					}
					Language.load(modId);
					configs.addAll(((ModLoadingContext) context).configs);
					buses.add(context.getModEventBus());
					found.add(new ModInfo(modId, mod.get("displayName"), mod.get("version")));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("A mod could not be constructed", e);
		}
		return found;
	}
}
