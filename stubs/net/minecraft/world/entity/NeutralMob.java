// Stand-in for Minecraft's NeutralMob: a mob that keeps an anger target and time.
package net.minecraft.world.entity;

import java.util.UUID;

public interface NeutralMob {
	UUID getPersistentAngerTarget();

	void setPersistentAngerTarget(UUID target);

	int getRemainingPersistentAngerTime();

	void setRemainingPersistentAngerTime(int time);

	void setTarget(LivingEntity target);

	default void stopBeingAngry() {
		setPersistentAngerTarget(null);
		setRemainingPersistentAngerTime(0);
		setTarget(null);
	}
}
