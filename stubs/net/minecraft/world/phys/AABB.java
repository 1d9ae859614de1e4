// Stand-in for Minecraft's AABB: an axis-aligned box, with the box tests and the segment test the game uses.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2);
		minY = Math.min(y1, y2);
		minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2);
		maxY = Math.max(y1, y2);
		maxZ = Math.max(z1, z2);
	}

	public AABB(Vec3 start, Vec3 end) {
		this(start.x(), start.y(), start.z(), end.x(), end.y(), end.z());
	}

	public AABB(BlockPos pos) {
		this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	public AABB inflate(double value) {
		return new AABB(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
	}

	public AABB expandTowards(Vec3 v) {
		return new AABB(minX + Math.min(v.x(), 0), minY + Math.min(v.y(), 0), minZ + Math.min(v.z(), 0),
				maxX + Math.max(v.x(), 0), maxY + Math.max(v.y(), 0), maxZ + Math.max(v.z(), 0));
	}

	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}

	/** The first point of the segment from start to end inside this box, if any. */
	public Optional<Vec3> clip(Vec3 start, Vec3 end) {
		double[] from = {start.x(), start.y(), start.z()}, to = {end.x(), end.y(), end.z()};
		double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
		double enter = 0, leave = 1;
		for (int axis = 0; axis < 3; axis++) {
			double d = to[axis] - from[axis];
			if (d == 0) {
				if (from[axis] < min[axis] || from[axis] > max[axis])
					return Optional.empty();
				continue;
			}
			double t1 = (min[axis] - from[axis]) / d, t2 = (max[axis] - from[axis]) / d;
			enter = Math.max(enter, Math.min(t1, t2));
			leave = Math.min(leave, Math.max(t1, t2));
		}
		// A start inside the box gives the start itself here, whereas Minecraft's clip finds no
		// entry face and returns empty.
		return enter > leave ? Optional.empty() : Optional.of(start.add(end.subtract(start).scale(enter)));
	}
}
