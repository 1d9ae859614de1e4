/*
 * Declares five whistle sound events under the mod namespace through a deferred register. In each
 * entry the name given to register() and the path of the wrapped ResourceLocation are identical,
 * and they must stay in step so the event's own location matches its registry name.
 */
package net.belverio.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BelveRioModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "simple_command_whistle");
    /**
     * A variable-range event has no fixed hearing distance; its audible range grows with the
     * volume it is played at.
     */
    public static final RegistryObject<SoundEvent> AGRESSIVE_WHISTLE = REGISTRY.register("agressive_whistle", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("simple_command_whistle", "agressive_whistle")));
    public static final RegistryObject<SoundEvent> PASSIVE_WHISTLE = REGISTRY.register("passive_whistle", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("simple_command_whistle", "passive_whistle")));
    public static final RegistryObject<SoundEvent> WHISTLE_FOLLOW = REGISTRY.register("whistle_follow", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("simple_command_whistle", "whistle_follow")));
    public static final RegistryObject<SoundEvent> WHISTLE_SIT = REGISTRY.register("whistle_sit", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("simple_command_whistle", "whistle_sit")));
    public static final RegistryObject<SoundEvent> WHISTLE_STAND = REGISTRY.register("whistle_stand", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("simple_command_whistle", "whistle_stand")));
}
