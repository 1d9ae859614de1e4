/*
 * Returns the stack's stored "mode" number, or 0 when unset; getOrCreateTag attaches an empty tag
 * if the stack has none.
 */
package net.belverio.procedures;

import net.minecraft.world.item.ItemStack;

public class CommandWhistlePropertyValueProviderProcedure {
    public static double execute(ItemStack itemstack) {
        return itemstack.getOrCreateTag().getDouble("mode");
    }
}
