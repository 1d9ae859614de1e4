// Stand-in for Minecraft's PathNavigation: where a mob is walking to.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private Vec3 destination;

	public boolean moveTo(double x, double y, double z, double speed) {
		destination = new Vec3(x, y, z);
		return true;
	}

	public void stop() {
		destination = null;
	}

	public Vec3 getDestination() {
		return destination;
	}
}
