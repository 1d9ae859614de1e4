// Stand-in for Minecraft's Entity: position, box from its type's size, eyes and view, ground and sneaking.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private final UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private Vec3 viewVector = new Vec3(1, 0, 0);
	private boolean onGround = true;
	private boolean shiftKeyDown;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public AABB getBoundingBox() {
		double half = type.getWidth() / 2D;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public float getEyeHeight() {
		return type.getHeight() * 0.85F;
	}

	public Vec3 getEyePosition(float partialTicks) {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	/**
	 * Returns the vector last set by lookAt, +X at first, and ignores partial ticks; Minecraft
	 * derives it from the entity's rotation.
	 */
	public Vec3 getViewVector(float partialTicks) {
		return viewVector;
	}

	public void lookAt(Vec3 point) {
		viewVector = point.subtract(getEyePosition(1.0F)).normalize();
	}

	public double distanceToSqr(Vec3 point) {
		return new Vec3(x, y, z).distanceToSqr(point);
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	/**
	 * Always true here; Minecraft checks removal and, for living entities, health.
	 */
	public boolean isAlive() {
		return true;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isPickable() {
		return false;
	}
}
