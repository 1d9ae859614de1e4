// Stand-in for Minecraft's ItemCooldowns: when each item's cooldown ends, in the level's game time.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;

public class ItemCooldowns {
	private final Map<Item, Long> ends = new HashMap<>();
	private final Level level;

	public ItemCooldowns(Level level) {
		this.level = level;
	}

	public void addCooldown(Item item, int ticks) {
		ends.put(item, level.getGameTime() + ticks);
	}

	public boolean isOnCooldown(Item item) {
		return ticksLeft(item) > 0;
	}

	public long ticksLeft(Item item) {
		return Math.max(0, ends.getOrDefault(item, 0L) - level.getGameTime());
	}
}
