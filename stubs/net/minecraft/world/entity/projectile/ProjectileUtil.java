// Stand-in for Minecraft's ProjectileUtil: the nearest entity that a segment meets.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
	public static EntityHitResult getEntityHitResult(Level level, Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
		EntityHitResult nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (Entity entity : level.getEntitiesOfClass(Entity.class, area, candidate -> candidate != shooter && filter.test(candidate))) {
			Vec3 hit = entity.getBoundingBox().inflate(0.3).clip(from, to).orElse(null);
			double distance = hit == null ? Double.MAX_VALUE : from.distanceToSqr(hit);
			if (distance < nearestDistance) {
				nearestDistance = distance;
				nearest = new EntityHitResult(entity, hit);
			}
		}
		return nearest;
	}
}
