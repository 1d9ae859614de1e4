// Stand-in for Minecraft's ParticleEngine: each type's provider, given the sprite set read from
// assets/<namespace>/particles/<path>.json (its "textures").
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
	public interface SpriteParticleRegistration<T> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	private static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();

	/**
	 * Static here, and it reads the sprite file at once, unlike Minecraft, where register is an
	 * instance method and sprite sets are filled when resources load.
	 */
	public static <T> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
		JsonObject definition = GsonHelper.parseResource("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		if (definition != null)
			definition.getAsJsonArray("textures").forEach(texture -> sprites.add(new TextureAtlasSprite(new ResourceLocation(texture.getAsString()))));
		PROVIDERS.put(type, registration.create(random -> sprites.isEmpty() ? null : sprites.get((int) (random.nextDouble() * sprites.size()))));
	}

	@SuppressWarnings("unchecked")
	public static <T extends ParticleType<T>> Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) PROVIDERS.get(type);
		return provider == null ? null : provider.createParticle(type, level, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
