/*
 * Test harness around the stub game. Each instance gets its own temporary game directory, writes
 * the given config lines there before the mods load, then puts the whistle in the main hand. Tests
 * drive it with text commands and read back the stack's mode tag, the cooldown and entities by
 * spawn index.
 */
package net.belverio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;

/** The game started from a fresh game directory, whose config file holds the given lines, with the whistle in hand. */
class WhistleGame {
	static final String SWITCH = "[\"Command Whistle Config\"]\n\"Sit/Stand Switch\" = true";
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	final Path dir;
	final Main game;
	final String started;

	WhistleGame(String... configLines) throws IOException {
		dir = Files.createTempDirectory("game");
		Files.createDirectories(dir.resolve("config"));
		// With no lines given, no file is written, so loading writes the defaults, which
		// ModLoadingTest reads.
		if (configLines.length > 0)
			Files.write(config(), List.of(configLines));
		game = new Main(dir, new PrintStream(output, true, StandardCharsets.UTF_8));
		// This is read before the give command, so started holds only the lines printed during
		// loading.
		started = output.toString(StandardCharsets.UTF_8);
		play("give simple_command_whistle:command_whistle");
	}

	Path config() {
		return dir.resolve("config/simple_command_whistle-common.toml");
	}

	/** Plays the lines and returns what they printed. */
	String play(String... lines) {
		// Resetting makes each call return only the lines its own commands printed.
		output.reset();
		for (String line : lines)
			game.play(line);
		return output.toString(StandardCharsets.UTF_8);
	}

	WhistleGame mode(double mode) {
		// Any double can be stored here, including values between modes such as 2.5.
		game.player.getMainHandItem().getOrCreateTag().putDouble("mode", mode);
		return this;
	}

	double mode() {
		return game.player.getMainHandItem().getOrCreateTag().getDouble("mode");
	}

	long cooldown() {
		return game.player.getCooldowns().ticksLeft(game.player.getMainHandItem().getItem());
	}

	TamableAnimal pet(int number) {
		return (TamableAnimal) mob(number);
	}

	Mob mob(int number) {
		// Index 0 is the player, added when the game starts; spawned entities follow in order.
		return (Mob) game.level.getAllEntities().get(number);
	}
}
