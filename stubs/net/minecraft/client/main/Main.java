// Stand-in for Minecraft's start: loads the mods, puts the player in a flat, empty world and plays the player's actions
// from standard input, one command a line (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
	public final ServerLevel level = new ServerLevel();
	public final Player player;
	private final PrintStream out;

	public Main(Path gameDir, PrintStream out) {
		this.out = out;
		for (ModLoader.ModInfo mod : ModLoader.load(gameDir))
			out.println("loaded " + mod.modId() + " " + mod.displayName() + " " + mod.version());
		player = (Player) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("player")).create(level);
		player.setPos(0, 64, 0);
		level.addFreshEntity(player);
	}

	/**
	 * Unlike Minecraft's Main.main, which starts the game client, this one plays commands read
	 * from standard input, one per line, until input ends. Only a leading --gameDir pair is read;
	 * without it the directory is run.
	 */
	public static void main(String[] args) throws IOException {
		Main game = new Main(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			game.play(line);
	}

	/**
	 * Minecraft's Main has no such method. Here every failure during a command, from an unknown
	 * word to a bad number or a wrong cast, prints ? and the line instead of stopping play.
	 */
	public void play(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "give" -> player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1])))));
				case "block" -> level.setSolidBlock(BlockPos.containing(number(words, 1), number(words, 2), number(words, 3)));
				case "spawn" -> spawn(words);
				case "anger" -> {
					Mob mob = (Mob) entity(words[1]);
					Entity target = entity(words[2]);
					mob.setTarget((LivingEntity) target);
					if (mob instanceof NeutralMob neutral) {
						neutral.setPersistentAngerTarget(target.getUUID());
						neutral.setRemainingPersistentAngerTime(400);
					}
				}
				case "look" -> player.lookAt(new Vec3(number(words, 1), number(words, 2), number(words, 3)));
				case "sneak" -> player.setShiftKeyDown(switch (words[1]) {
					case "on" -> true;
					case "off" -> false;
					default -> throw new IllegalArgumentException(words[1]);
				});
				case "wait" -> level.setGameTime(level.getGameTime() + Long.parseLong(words[1]));
				case "use" -> {
					level.happened.clear();
					player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
					level.happened.forEach(this::report);
				}
				case "show" -> show();
				default -> throw new IllegalArgumentException(words[0]);
			}
		} catch (RuntimeException e) {
			out.println("? " + line);
		}
	}

	private void spawn(String[] words) {
		List<String> flags = List.of(words).subList(5, words.length);
		if (!List.of("tame", "sit", "air").containsAll(flags))
			throw new IllegalArgumentException(flags.toString());
		Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(words[1])).create(level);
		entity.setPos(number(words, 2), number(words, 3), number(words, 4));
		if (flags.contains("tame"))
			((TamableAnimal) entity).tame(player);
		if (flags.contains("sit"))
			((TamableAnimal) entity).setOrderedToSit(true);
		entity.setOnGround(!flags.contains("air"));
		level.addFreshEntity(entity);
		out.println("#" + level.getAllEntities().indexOf(entity));
	}

	private void report(Object happening) {
		if (happening instanceof Level.PlayedSound sound)
			out.println("sound " + sound.sound().getLocation() + " " + decimals(sound.volume()) + " " + decimals(sound.pitch()) + " " + soundFile(sound.sound().getLocation()));
		else if (happening instanceof ServerLevel.SentParticle sent)
			out.println("particle " + ForgeRegistries.PARTICLE_TYPES.getKey(sent.type()) + " " + decimals(sent.x(), sent.y(), sent.z()) + " "
					+ (sent.particle() == null ? "- -" : sent.particle().getClass().getSimpleName() + " " + sprite(sent.particle())));
		else if (happening instanceof InteractionHand hand)
			out.println("swing " + hand.name().toLowerCase(Locale.ROOT));
	}

	private void show() {
		ItemStack stack = player.getMainHandItem();
		if (!stack.isEmpty()) {
			Item item = stack.getItem();
			out.println("item " + ForgeRegistries.ITEMS.getKey(item) + " " + Component.translatable(item.getDescriptionId()).getString() + " model " + model(stack)
					+ " cooldown " + player.getCooldowns().ticksLeft(item));
			List<Component> tooltip = new ArrayList<>();
			item.appendHoverText(stack, level, tooltip, TooltipFlag.NORMAL);
			tooltip.forEach(line -> out.println("tooltip " + line.getString()));
		}
		for (Entity entity : level.getAllEntities()) {
			Mob mob = entity instanceof Mob m ? m : null;
			TamableAnimal pet = entity instanceof TamableAnimal t ? t : null;
			Vec3 going = mob == null ? null : mob.getNavigation().getDestination();
			out.println(number(entity) + " " + ForgeRegistries.ENTITY_TYPES.getKey(entity.getType()) + " " + decimals(entity.getX(), entity.getY(), entity.getZ())
					+ (pet != null && pet.getOwnerUUID() != null ? " owned" : " wild") + (pet != null && pet.isOrderedToSit() ? " sitting" : " standing")
					+ " target " + (mob == null || mob.getTarget() == null ? "-" : number(mob.getTarget()))
					+ " going " + (going == null ? "-" : decimals(going.x(), going.y(), going.z()))
					+ " angry " + (entity instanceof NeutralMob neutral && neutral.getPersistentAngerTarget() != null ? level.getAllEntities().stream()
							.filter(other -> other.getUUID().equals(neutral.getPersistentAngerTarget())).map(this::number).findFirst().orElse("-") : "-"));
		}
	}

	/** The item's model: the last override of assets/<ns>/models/item/<path>.json whose every predicate value the property reaches. */
	private String model(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
		JsonObject model = GsonHelper.parseResource("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json");
		if (model == null)
			return "missing";
		String resolved = id.getNamespace() + ":item/" + id.getPath();
		if (model.has("overrides")) {
			for (JsonElement override : model.getAsJsonArray("overrides")) {
				boolean reached = true;
				for (Map.Entry<String, JsonElement> predicate : override.getAsJsonObject().getAsJsonObject("predicate").entrySet()) {
					ItemProperties.ItemPropertyFunction property = ItemProperties.getProperty(stack.getItem(), new ResourceLocation(predicate.getKey()));
					reached &= property != null && property.call(stack, null, player, 0) >= predicate.getValue().getAsFloat();
				}
				if (reached)
					resolved = override.getAsJsonObject().get("model").getAsString();
			}
		}
		return resolved;
	}

	/** The file a sound plays: assets/<ns>/sounds/<name>.ogg, named by the sound's entry in assets/<ns>/sounds.json. */
	private static String soundFile(ResourceLocation id) {
		JsonObject sounds = GsonHelper.parseResource("assets/" + id.getNamespace() + "/sounds.json");
		if (sounds == null || !sounds.has(id.getPath()))
			return "missing";
		ResourceLocation name = new ResourceLocation(sounds.getAsJsonObject(id.getPath()).getAsJsonArray("sounds").get(0).getAsString());
		String file = "assets/" + name.getNamespace() + "/sounds/" + name.getPath() + ".ogg";
		return Main.class.getClassLoader().getResource(file) == null ? "missing" : file;
	}

	private static String sprite(Particle particle) {
		return particle instanceof TextureSheetParticle sheet && sheet.getSprite() != null ? sheet.getSprite().name().toString() : "-";
	}

	private Entity entity(String number) {
		return level.getAllEntities().get(Integer.parseInt(number.replace("#", "")));
	}

	private String number(Entity entity) {
		return "#" + level.getAllEntities().indexOf(entity);
	}

	private static double number(String[] words, int index) {
		return Double.parseDouble(words[index]);
	}

	private static String decimals(double... values) {
		List<String> parts = new ArrayList<>();
		for (double value : values)
			parts.add(String.format(Locale.ROOT, "%.2f", value));
		return String.join(" ", parts);
	}
}
