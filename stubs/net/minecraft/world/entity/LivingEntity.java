// Stand-in for Minecraft's LivingEntity: hands, swings (recorded in its level) and last attackers.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
	private LivingEntity lastHurtByMob;
	private Player lastHurtByPlayer;

	protected LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hands.getOrDefault(hand, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	/**
	 * Only records the hand in the level's happened list; Minecraft animates the swing.
	 */
	public void swing(InteractionHand hand, boolean updateSelf) {
		level().happened.add(hand);
	}

	/**
	 * An empty body; Minecraft ends the current item use.
	 */
	public void stopUsingItem() {
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public void setLastHurtByMob(LivingEntity entity) {
		lastHurtByMob = entity;
	}

	public void setLastHurtByPlayer(Player player) {
		lastHurtByPlayer = player;
	}

	@Override
	public boolean isPickable() {
		return true;
	}
}
