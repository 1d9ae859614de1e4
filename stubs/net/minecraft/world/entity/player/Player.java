// Stand-in for Minecraft's Player: a living entity with item cooldowns, eyes 1.62 above its feet.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final ItemCooldowns cooldowns;

	public Player(EntityType<?> type, Level level) {
		super(type, level);
		cooldowns = new ItemCooldowns(level);
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}
}
