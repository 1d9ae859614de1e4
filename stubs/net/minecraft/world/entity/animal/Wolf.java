// Stand-in for Minecraft's Wolf: a tamable animal that is also neutral.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
	private UUID persistentAngerTarget;
	private int remainingPersistentAngerTime;

	public Wolf(EntityType<?> type, Level level) {
		super(type, level);
	}

	@Override
	public UUID getPersistentAngerTarget() {
		return persistentAngerTarget;
	}

	@Override
	public void setPersistentAngerTarget(UUID target) {
		persistentAngerTarget = target;
	}

	@Override
	public int getRemainingPersistentAngerTime() {
		return remainingPersistentAngerTime;
	}

	@Override
	public void setRemainingPersistentAngerTime(int time) {
		// A plain field here; Minecraft's Wolf keeps its anger time in synced entity data.
		remainingPersistentAngerTime = time;
	}
}
