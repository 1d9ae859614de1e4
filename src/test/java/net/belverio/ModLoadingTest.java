/*
 * Loading and config tests that start the game through WhistleGame. They check the mod's load
 * line, the item, five sounds, the item property behind the model, and that each particle type
 * builds its own class. They also check how the config file is written, read and corrected.
 */
package net.belverio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.belverio.client.particle.AttackArrowParticle;
import net.belverio.client.particle.MoveArrowParticle;
import net.belverio.client.particle.PassiveheartParticle;
import net.belverio.client.particle.SitArrowParticle;
import net.belverio.client.particle.StandArrowParticle;
import net.belverio.configuration.BelveRioConfigConfiguration;
import net.belverio.init.BelveRioModItems;
import net.belverio.item.CommandWhistleItem;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadingTest {
	@Test
	void theModLoadsWithItsItemSoundsParticlesAndItemProperty() throws Exception {
		// started holds only what loading printed, one line per mod: its id, display name and
		// version.
		assertTrue(new WhistleGame().started.contains("loaded simple_command_whistle Simple Command Whistle 1.0.0"));
		assertInstanceOf(CommandWhistleItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("simple_command_whistle:command_whistle")));
		for (String sound : new String[] {"agressive_whistle", "passive_whistle", "whistle_follow", "whistle_sit", "whistle_stand"})
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle", sound)), sound);
		assertNotNull(ItemProperties.getProperty(BelveRioModItems.COMMAND_WHISTLE.get(), new ResourceLocation("simple_command_whistle:command_whistle_mode")));
		Object[][] particles = {{"passiveheart", PassiveheartParticle.class}, {"attack_arrow", AttackArrowParticle.class},
				{"stand_arrow", StandArrowParticle.class}, {"sit_arrow", SitArrowParticle.class}, {"move_arrow", MoveArrowParticle.class}};
		for (Object[] particle : particles) {
			SimpleParticleType type = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("simple_command_whistle", (String) particle[0]));
			// The level is null because the provider only passes it on to the particle's
			// constructor. This checks which class each registered type maps to.
			assertInstanceOf((Class<?>) particle[1], ParticleEngine.createParticle(type, null, 0, 0, 0, 0, 0, 0));
		}
	}

	@Test
	void aModeTurnedOffInTheFileIsSkipped() throws Exception {
		// The file exists before the game starts, so passive mode is already off when the config
		// loads.
		WhistleGame game = new WhistleGame("[\"Command Whistle Config\".\"Whistle Modes\"]", "\"Passive Mode\" = false");
		// A new whistle runs the first enabled mode, and the cycle from sit goes on to move.
		assertTrue(game.play("use").contains("simple_command_whistle:whistle_follow"));
		game.mode(5).play("sneak on", "use");
		assertEquals(2, game.mode());
		// A stored mode that is turned off does nothing, and sets no cooldown.
		assertEquals("", game.mode(1).play("sneak off", "wait 20", "use"));
		assertEquals(0, game.cooldown());
	}

	@Test
	void theFileIsWrittenWithItsDefaultsAndAValueOfTheWrongTypeIsSetBack() throws Exception {
		String file = Files.readString(new WhistleGame().config());
		// With no file given, loading writes one holding every default value, together with its
		// comment lines.
		assertTrue(file.contains("#Defines the range of the whistle commands") && file.contains("\"Taget Blacklist\" = [\"minecraft:creeper\"]"), file);

		// 30 is a TOML integer where the range spec holds a double, so the value is rejected: the
		// default 20.0 is put back and written to the file. 5.0 has the right type and is kept.
		WhistleGame game = new WhistleGame("[\"Command Whistle Config\"]", "\"Whistle Range\" = 30", "\"Whistle Cooldown\" = 5.0");
		assertEquals(20.0, BelveRioConfigConfiguration.WHISTLE_RANGE.get());
		assertEquals(5.0, BelveRioConfigConfiguration.WHISTLE_COOLDOWN.get());
		assertTrue(Files.readString(game.config()).contains("\"Whistle Range\" = 20.0"));
	}
}
