// Stand-in for Minecraft's HurtByTargetGoal: a mob going after whoever hurt it; stopping it clears the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
	private final Mob mob;

	public HurtByTargetGoal(Mob mob) {
		this.mob = mob;
	}

	@Override
	public void stop() {
		mob.setTarget(null);
	}
}
