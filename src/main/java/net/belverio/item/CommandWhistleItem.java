/*
 * The whistle item holds no state of its own. It adds one tooltip line worked out from the stack,
 * and it hands each right-click, with the player's position, to a procedure that carries out the
 * command.
 */
package net.belverio.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.belverio.procedures.CommandWhistleRightclickedProcedure;
import net.belverio.procedures.CommandWhistleSpecialInformationProcedure;

public class CommandWhistleItem extends Item {
	public CommandWhistleItem() {
		super(new Item.Properties());
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, world, list, flag);
		// The line is added even when the procedure's text is empty; the tooltip test expects this
		// for a mode with no label, such as 2.5.
		list.add(Component.literal(CommandWhistleSpecialInformationProcedure.execute(itemstack)));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// With no food property, Item.use passes and returns the stack in that hand, so the
		// procedure works on the live stack.
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		ItemStack itemstack = ar.getObject();
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();

		CommandWhistleRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return ar;
	}
}
