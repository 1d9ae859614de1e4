/*
 * Checks what the player sees of the whistle: the tooltip label for each stored mode, the shared
 * Sit/Stand label when the switch is on, and the model picked from the mode property along with
 * the cooldown.
 */
package net.belverio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WhistleLooksTest {
	@Test
	void theTooltipNamesTheStoredMode() throws Exception {
		WhistleGame game = new WhistleGame();
		String[] labels = {"", "Passive", "Move", "Attack", "Stand", "Sit"};
		for (int mode = 1; mode <= 5; mode++)
			assertTrue(game.mode(mode).play("show").contains("\ntooltip Mode: " + labels[mode] + "\n"), labels[mode]);
		// A mode between the named ones still gets a tooltip line, but an empty one.
		assertTrue(game.mode(2.5).play("show").contains("\ntooltip \n"));
		WhistleGame switched = new WhistleGame(WhistleGame.SWITCH);
		assertTrue(switched.mode(4).play("show").contains("\ntooltip Mode: Sit/Stand\n"));
		assertTrue(switched.mode(5).play("show").contains("\ntooltip Mode: Sit/Stand\n"));
	}

	@Test
	void theWhistleModelFollowsItsMode() throws Exception {
		WhistleGame game = new WhistleGame();
		assertTrue(game.play("show").startsWith("item simple_command_whistle:command_whistle Command Whistle model simple_command_whistle:item/command_whistle cooldown 0\n"));
		// The first use runs passive and starts the 20-tick cooldown. The sneaking use then cycles
		// to move, so the move model shows while the cooldown still reads 20.
		game.play("use", "sneak on", "use");
		assertTrue(game.play("show").startsWith("item simple_command_whistle:command_whistle Command Whistle model simple_command_whistle:item/command_whistle_move cooldown 20\n"));
	}
}
