// Stand-in for Minecraft's Goal: something a mob does, which can be stopped.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
	public void stop() {
	}
}
