// Stand-in for Forge's ForgeRegistries, holding from the start the game's own entries that the mod and the game use.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
	public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>();
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

	static {
		// Only these few vanilla entries exist. Any other vanilla id gives null from getValue,
		// unlike the game, which registers all of them.
		ResourceLocation flute = new ResourceLocation("block.note_block.flute");
		SOUND_EVENTS.register(flute, SoundEvent.createVariableRangeEvent(flute));
		ENTITY_TYPES.register(new ResourceLocation("player"), new EntityType<>(Player::new, 0.6F, 1.8F));
		ENTITY_TYPES.register(new ResourceLocation("wolf"), new EntityType<>(Wolf::new, 0.6F, 0.85F));
		// Cats and parrots are built as plain TamableAnimal here, not as Minecraft's own Cat and
		// Parrot.
		ENTITY_TYPES.register(new ResourceLocation("cat"), new EntityType<>(TamableAnimal::new, 0.6F, 0.7F));
		ENTITY_TYPES.register(new ResourceLocation("parrot"), new EntityType<>(TamableAnimal::new, 0.5F, 0.9F));
		ENTITY_TYPES.register(new ResourceLocation("zombie"), new EntityType<>(Mob::new, 0.6F, 1.95F));
		ENTITY_TYPES.register(new ResourceLocation("creeper"), new EntityType<>(Mob::new, 0.6F, 1.7F));
	}
}
