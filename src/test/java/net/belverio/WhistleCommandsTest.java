/*
 * Tests of the whistle in each mode, driven through WhistleGame's text commands. Each test spawns
 * pets and mobs, aims the player, uses the whistle, then checks the printed particle and sound
 * lines, the pets' state and the cooldown. The modes are 1 passive, 2 move, 3 attack, 4 stand and
 * 5 sit. Entities are numbered in spawn order from #0, which is the player, so the first spawned
 * mob is #1.
 */
package net.belverio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;

class WhistleCommandsTest {
	/**
	 * The line count must match exactly, but each line is matched only by its start, so anything
	 * after the given prefix, such as the pitch of most sounds, is not checked. The whole output
	 * serves as the failure message.
	 */
	private static void assertLines(String output, String... starts) {
		String[] lines = output.split("\n");
		assertEquals(starts.length, lines.length, output);
		for (int i = 0; i < starts.length; i++)
			assertTrue(lines[i].startsWith(starts[i]), output);
	}

	@Test
	void sneakingCyclesToTheNextModeWithAFluteNote() throws Exception {
		WhistleGame game = new WhistleGame().mode(1);
		// The flute note is not in the mod's assets, so soundFile finds no entry and prints
		// missing. A sneaking use swings the main hand.
		assertLines(game.play("sneak on", "use"), "sound minecraft:block.note_block.flute 0.50 1.00 missing", "swing main_hand");
		assertEquals(2, game.mode());
		// Sneak is still on from the line above, and from 5 the cycle wraps back to 1.
		game.mode(5).play("use");
		assertEquals(1, game.mode());
	}

	@Test
	void passiveCalmsOwnedPetsThatHoldATarget() throws Exception {
		WhistleGame game = new WhistleGame();
		// anger 1 2 makes the wolf target the zombie and hold persistent anger at it. The lines
		// below add every other kind of hostility, so the passive use must clear each one and set
		// PACIFIED.
		game.play("spawn minecraft:wolf 2 64 2 tame", "spawn minecraft:zombie 6 64 -3", "anger 1 2");
		Wolf wolf = (Wolf) game.pet(1);
		Mob zombie = game.mob(2);
		wolf.setLastHurtByMob(zombie);
		wolf.getNavigation().moveTo(6, 64, -3, 1);
		wolf.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, zombie);
		wolf.getBrain().setMemory(MemoryModuleType.ANGRY_AT, zombie.getUUID());
		// 65.35 is the wolf's 64 plus its 0.85 height plus 0.5; the zombie arrow in the target
		// test follows the same sum.
		assertLines(game.play("use"), "particle simple_command_whistle:passiveheart 2.00 65.35 2.00 PassiveheartParticle simple_command_whistle:passiveheart",
				"sound simple_command_whistle:passive_whistle 0.50 ");
		assertNull(wolf.getTarget());
		assertNull(wolf.getNavigation().getDestination());
		assertNull(wolf.getLastHurtByMob());
		assertNull(wolf.getPersistentAngerTarget());
		assertEquals(Optional.empty(), wolf.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET));
		assertEquals(Optional.empty(), wolf.getBrain().getMemory(MemoryModuleType.ANGRY_AT));
		assertEquals(Optional.of(true), wolf.getBrain().getMemory(MemoryModuleType.PACIFIED));
		assertEquals(20, game.cooldown());
	}

	@Test
	void moveSendsPetsToTheTopOfTheBlockLookedAt() throws Exception {
		WhistleGame game = new WhistleGame().mode(2);
		// The ray hits the block at 6 63 0. The arrow is drawn one block above the block's centre,
		// and the wolf is sent to the middle of the top face, at y 64.
		game.play("spawn minecraft:wolf 2 64 2 tame", "block 6 63 0", "look 6.5 63.5 0.5");
		assertLines(game.play("use"), "particle simple_command_whistle:move_arrow 6.50 64.50 0.50 MoveArrowParticle", "sound simple_command_whistle:whistle_follow 0.50 ");
		assertTrue(game.play("show").contains("#1 minecraft:wolf 2.00 64.00 2.00 owned standing target - going 6.50 64.00 0.50 angry -"));
		assertEquals(20, game.cooldown());
	}

	@Test
	void targetSendsPetsAfterTheEntityLookedAt() throws Exception {
		WhistleGame game = new WhistleGame().mode(3);
		game.play("spawn minecraft:wolf 2 64 2 tame", "spawn minecraft:zombie 6 64 0", "look 6 65 0");
		// 66.45 is 64 plus the zombie's 1.95 height plus 0.5.
		assertLines(game.play("use"), "particle simple_command_whistle:attack_arrow 6.00 66.45 0.00 AttackArrowParticle", "sound simple_command_whistle:agressive_whistle 0.50 ");
		assertSame(game.mob(2), game.pet(1).getTarget());
		assertEquals(20, game.cooldown());
	}

	@Test
	void standAndSitOrderPetsOnTheGroundWithTheirOwnSound() throws Exception {
		WhistleGame game = new WhistleGame().mode(4);
		game.play("spawn minecraft:wolf 2 64 2 tame sit");
		assertLines(game.play("use"), "particle simple_command_whistle:stand_arrow 2.00 65.35 2.00 StandArrowParticle", "sound simple_command_whistle:whistle_stand 0.50 ");
		assertFalse(game.pet(1).isOrderedToSit());
		// wait 20 is needed because the stand use started a 20-tick cooldown; without it the sit
		// use would print nothing.
		assertLines(game.mode(5).play("wait 20", "use"), "particle simple_command_whistle:sit_arrow 2.00 65.35 2.00 SitArrowParticle", "sound simple_command_whistle:whistle_sit 0.50 ");
		assertTrue(game.pet(1).isOrderedToSit());
		assertEquals(20, game.cooldown());
	}

	@Test
	void aUseWhileTheCooldownRunsDoesNothing() throws Exception {
		WhistleGame game = new WhistleGame();
		game.play("use");
		// 19 ticks is one short of the cooldown, so the use is dropped; one more tick frees it.
		assertEquals("", game.play("wait 19", "use"));
		assertTrue(game.play("wait 1", "use").contains("simple_command_whistle:passive_whistle"));
	}

	@Test
	void blacklistedPetsAndTargetsAreLeftAlone() throws Exception {
		// The file sets only the general blacklist. The cat's exclusion from attack and the
		// creeper's exclusion as a target come from the defaults that loading fills in.
		WhistleGame game = new WhistleGame("[\"Command Whistle Config\".Blacklists]", "Blacklist = [\"minecraft:parrot\"]").mode(3);
		game.play("spawn minecraft:wolf 2 64 2 tame", "spawn minecraft:cat 2 64 -2 tame", "spawn minecraft:parrot 1 64 2 tame",
				"spawn minecraft:zombie 6 64 0", "spawn minecraft:creeper 6 64 3", "look 6 65 0", "use");
		Mob zombie = game.mob(4);
		assertSame(zombie, game.pet(1).getTarget());
		assertNull(game.pet(2).getTarget(), "the cat is on the attack blacklist");
		assertNull(game.pet(3).getTarget(), "the parrot is on the blacklist");
		// Entities here are wolf #1, cat #2, parrot #3, zombie #4 and creeper #5. Aiming at the
		// creeper gives no command at all, so the wolf keeps the zombie.
		assertFalse(game.play("wait 20", "look 6 65 3", "use").contains("particle"), "the creeper is on the target blacklist");
		assertSame(zombie, game.pet(1).getTarget());
		// Attack mode skipped the parrot, so its target is set by hand; this shows the passive use
		// also leaves a blacklisted pet alone.
		game.pet(3).setTarget(zombie);
		game.mode(1).play("wait 20", "use");
		assertNull(game.pet(1).getTarget());
		assertSame(zombie, game.pet(3).getTarget());
	}

	@Test
	void petsOfOthersAndWildOnesAreNotCommanded() throws Exception {
		WhistleGame game = new WhistleGame();
		game.play("spawn minecraft:player 0 64 5", "spawn minecraft:wolf 2 64 2", "spawn minecraft:wolf 2 64 -2", "spawn minecraft:zombie 6 64 0", "anger 2 4", "anger 3 4");
		// Wolf #3 gets the second player, #1, as its owner, and wolf #2 stays wild. Neither
		// belongs to the player using the whistle, so both keep attacking the zombie.
		game.pet(3).tame((Player) game.game.level.getAllEntities().get(1));
		assertFalse(game.play("use").contains("particle"));
		assertSame(game.mob(4), game.pet(2).getTarget());
		assertSame(game.mob(4), game.pet(3).getTarget());
	}

	@Test
	void moveLeavesSittingPetsAndARayThatMeetsNoBlockMovesNone() throws Exception {
		WhistleGame game = new WhistleGame().mode(2);
		game.play("spawn minecraft:wolf 2 64 2 tame", "spawn minecraft:wolf 2 64 -2 tame sit", "look 6.5 63.5 0.5");
		// With no block at 6 63 0 the ray meets nothing. The sound still plays and the cooldown
		// still starts, but no arrow is shown and no pet is sent.
		assertLines(game.play("use"), "sound simple_command_whistle:whistle_follow 0.50 ");
		assertNull(game.pet(1).getNavigation().getDestination());
		assertEquals(20, game.cooldown());
		game.play("wait 20", "block 6 63 0", "use");
		// Wolf #2 was spawned sitting, so move skips it even when the ray now hits the block.
		assertNull(game.pet(2).getNavigation().getDestination());
	}

	@Test
	void theSwitchTogglesEachPetOnTheGroundAndTheSoundFollowsTheLastOne() throws Exception {
		WhistleGame game = new WhistleGame(WhistleGame.SWITCH).mode(4);
		game.play("spawn minecraft:wolf 2 64 2 tame sit", "spawn minecraft:wolf 2 64 -2 tame", "spawn minecraft:wolf 4 64 0 tame sit air");
		// Wolf #1 was sitting and stands; wolf #2 was standing and sits. The air flag keeps wolf
		// #3 off the ground, so it is skipped, and the sound matches the last toggle, which is
		// sit.
		assertLines(game.play("use"), "particle simple_command_whistle:stand_arrow 2.00 65.35 2.00", "particle simple_command_whistle:sit_arrow 2.00 65.35 -2.00",
				"sound simple_command_whistle:whistle_sit 0.50 ");
		assertFalse(game.pet(1).isOrderedToSit());
		assertTrue(game.pet(2).isOrderedToSit());
		assertTrue(game.pet(3).isOrderedToSit(), "a pet off the ground is left as it is");
		game.play("sneak on", "use");
		assertEquals(1, game.mode(), "the cycle skips sit mode");
	}

	@Test
	void singleTargetSitStandOrdersOnlyThePetLookedAtWithItsArrow() throws Exception {
		// The added line falls under SWITCH's table header, the last one in the file, so both keys
		// are in the same section.
		WhistleGame game = new WhistleGame(WhistleGame.SWITCH, "\"Single Target Sit/Stand\" = true").mode(5);
		game.play("spawn minecraft:wolf 3 64 0 tame", "spawn minecraft:wolf 2 64 2 tame", "look 3 64.4 0");
		// Looking at 3 64.4 0 hits wolf #1 only. With the switch on, even sit mode toggles, so the
		// standing wolf sits, and the later stand use stands it again.
		assertLines(game.play("use"), "particle simple_command_whistle:sit_arrow 3.00 65.35 0.00", "sound simple_command_whistle:whistle_sit 0.50 ");
		assertTrue(game.pet(1).isOrderedToSit());
		assertFalse(game.pet(2).isOrderedToSit());
		assertLines(game.mode(4).play("wait 20", "use"), "particle simple_command_whistle:stand_arrow 3.00 65.35 0.00", "sound simple_command_whistle:whistle_stand 0.50 ");
		assertFalse(game.pet(1).isOrderedToSit());
	}
}
