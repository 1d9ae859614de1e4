/*
 * Turns the whistle stack's stored mode number into a "Mode: name" string built from translation
 * keys. Modes 1 to 3 map to passive, move and attack. Modes 4 and 5 map to stand and sit, unless
 * the sit/stand switch config is on, in which case both show the combined sit_stand label.
 */
package net.belverio.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.belverio.configuration.BelveRioConfigConfiguration;

public class CommandWhistleSpecialInformationProcedure {
    public static String execute(ItemStack itemstack) {
        // The comparison is exact on a double, so a stored 2.5 matches no branch. For example,
        // mode 2 yields the translated mode label, then ": ", then the translated move name.
        if (itemstack.getOrCreateTag().getDouble("mode") == 1) {
            return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.passive").getString()).getString();
        } else if (itemstack.getOrCreateTag().getDouble("mode") == 2) {
            return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.move").getString()).getString();
        } else if (itemstack.getOrCreateTag().getDouble("mode") == 3) {
            return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.attack").getString()).getString();
        } else if (itemstack.getOrCreateTag().getDouble("mode") == 4) {
            // The config is read on every call, so the label follows the current setting without
            // re-creating the stack.
            if (!BelveRioConfigConfiguration.SIT_STAND_SWITCH.get())
                return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.stand").getString()).getString();

            return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.sit_stand").getString()).getString();
        } else if (itemstack.getOrCreateTag().getDouble("mode") == 5) {
            if (!BelveRioConfigConfiguration.SIT_STAND_SWITCH.get())
                return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.sit").getString()).getString();

            return Component.translatable(Component.translatable("translation.key.mode").getString() + ": " + Component.translatable("translation.key.sit_stand").getString()).getString();
        }
        // Reached for 0, which a stack without a stored mode reads as, and for any value outside 1
        // to 5.
        return "";
    }
}
