/*
 * Defines the whistle's Forge config spec: range and cooldown numbers, behaviour toggles, one
 * enable flag per whistle mode, three lists of mob IDs and a self-target flag, all nested under
 * one top-level section. The static block assigns every ConfigValue field while pushing and
 * popping named sub-sections, and it builds SPEC last. The fields are handles rather than values,
 * so code such as the tooltip procedure calls get() to read whatever is currently loaded.
 */
package net.belverio.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class BelveRioConfigConfiguration {

	//Creates Builder and Spec objects.
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned only at the end of the static block, after every define call, so the spec holds all
	 * entries declared above.
	 */
	public static final ForgeConfigSpec SPEC;

	// Double config entries
	public static final ForgeConfigSpec.ConfigValue<Double> WHISTLE_RANGE;
	public static final ForgeConfigSpec.ConfigValue<Double> WHISTLE_COOLDOWN;

	// Boolean config entries
	public static final ForgeConfigSpec.ConfigValue<Boolean> SIT_STAND_SWITCH;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SIT_STAND_SINGLE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> PARTICLES;

	// Whistle mode config entries
	public static final ForgeConfigSpec.ConfigValue<Boolean> PASSIVE_MODE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> MOVE_MODE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TARGET_MODE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> STAND_MODE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SIT_MODE;

	// Blacklist config entries
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ATTACK_BLACKLIST;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TARGET_BLACKLIST;

	// Joke config entries
	public static final ForgeConfigSpec.ConfigValue<Boolean> SELF_TARGET;

	//Separates command whistle config from other configs
	static {
		// Opens the outer section; each push must be matched by a pop before build, which is why
		// two pops close the block.
		BUILDER.push("Command Whistle Config");

		//Defines double config entries
		WHISTLE_RANGE = BUILDER.comment("Defines the range of the whistle commands")
				.define("Whistle Range", 20D);
		// Stored as a double in ticks; the default of 20 is one second at Minecraft's 20 ticks per
		// second.
		WHISTLE_COOLDOWN = BUILDER.comment("Defines the cooldown in ticks that the whistle receives after it's used")
				.define("Whistle Cooldown", 20D);

		//Boolean config options:
		SIT_STAND_SWITCH = BUILDER.comment("Defines whether the sit and stand modes should be a single mode with a switch function.")
				.define("Sit/Stand Switch", false);
		SIT_STAND_SINGLE = BUILDER.comment("Makes the Sit/Stand commands affect only a single target")
				.define("Single Target Sit/Stand", false);
		PARTICLES = BUILDER.comment("Defines whether the whistles should emit particles")
				.define("Particles", true);

		//Defines which modes the whistle has
		BUILDER.push("Whistle Modes");
		PASSIVE_MODE = BUILDER.comment("Defines whether the whistle should have a passive mode")
				.define("Passive Mode", true);
		MOVE_MODE = BUILDER.comment("Defines whether the whistle should have a move mode")
				.define("Move Mode", true);
		TARGET_MODE = BUILDER.comment("Defines whether the whistle should have a target mode")
				.define("Target Mode", true);
		STAND_MODE = BUILDER.comment("Defines whether the whistle should have a stand mode")
				.define("Stand Mode", true);
		SIT_MODE = BUILDER.comment("Defines whether the whistle should have a sit mode")
				.define("Sit Mode", true);
		// Closes "Whistle Modes", so the next push nests "Blacklists" under the outer section
		// rather than inside the modes section.
		BUILDER.pop();

		//Defines entries that shouldn't be controllable by whistle commands
		BUILDER.push("Blacklists");
		// The validator accepts every element, so entries are never checked for ID format; the
		// default holds a single-space string rather than an empty list.
		BLACKLIST = BUILDER.comment("Prevents mobs with IDs listed here from being affected by the whistle")
				.defineList("Blacklist", List.of(" "), entry -> true);
		ATTACK_BLACKLIST = BUILDER.comment("Prevents mobs with IDs listed here from being commanded to attack")
				.defineList("Attack Blacklist", List.of("minecraft:cat", "minecraft:parrot"), entry -> true);
		// The quoted key is the name written to the config file; renaming it would leave values
		// already saved under the old key unread.
		TARGET_BLACKLIST = BUILDER.comment("Prevents mobs with IDs listed here from being affected by the whistle")
				.defineList("Taget Blacklist", List.of("minecraft:creeper"), entry -> true);
		BUILDER.pop();

		//Miscellaneous stuffs
		BUILDER.push("Joke options");
		SELF_TARGET = BUILDER.comment("Determines whether a player can select themselves as a target for their pets to attack")
				.define("Self Target", false);

		// Closes "Joke options"; the following pop closes "Command Whistle Config", leaving the
		// builder at the top level for build.
		BUILDER.pop();
		BUILDER.pop();
		// Entries defined after this call would not be part of SPEC.
		SPEC = BUILDER.build();
	}
}
