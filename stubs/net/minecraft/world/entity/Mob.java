// Stand-in for Minecraft's Mob: a target, a navigation, a target selector holding a HurtByTargetGoal, and a brain.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public final GoalSelector targetSelector = new GoalSelector();
	private final PathNavigation navigation = new PathNavigation();
	private final Brain<Mob> brain = new Brain<>();
	private LivingEntity target;

	public Mob(EntityType<?> type, Level level) {
		super(type, level);
		// Every mob gets this goal here; Minecraft's Mob adds none and leaves goals to subclasses.
		targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public Brain<Mob> getBrain() {
		return brain;
	}
}
