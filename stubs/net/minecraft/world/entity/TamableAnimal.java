// Stand-in for Minecraft's TamableAnimal: an owner, and an order to sit.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
	private UUID ownerUUID;
	private boolean orderedToSit;

	public TamableAnimal(EntityType<?> type, Level level) {
		super(type, level);
	}

	/**
	 * Only stores the owner's id; Minecraft also marks the animal tamed.
	 */
	public void tame(Player player) {
		ownerUUID = player.getUUID();
	}

	public UUID getOwnerUUID() {
		return ownerUUID;
	}

	public boolean isOwnedBy(LivingEntity entity) {
		return entity.getUUID().equals(ownerUUID);
	}

	public boolean isOrderedToSit() {
		return orderedToSit;
	}

	public void setOrderedToSit(boolean orderedToSit) {
		this.orderedToSit = orderedToSit;
	}
}
