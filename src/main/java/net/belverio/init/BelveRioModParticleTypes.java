/*
 * Defers registration of five particle types under the mod namespace. Each one is a plain
 * SimpleParticleType, so spawning them needs no extra data beyond the type itself.
 */
package net.belverio.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each type here needs a matching provider in BelveRioModParticles, and these registry
 * names are the IDs used to spawn them.
 */
public class BelveRioModParticleTypes {
    /**
     * get() on these objects, as BelveRioModParticles does, works only after REGISTRY is attached
     * to the mod bus and particle types are registered.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "simple_command_whistle");
    /**
     * Passing false leaves the limiter override off, so these particles follow the client's
     * particle setting.
     */
    public static final RegistryObject<SimpleParticleType> PASSIVEHEART = REGISTRY.register("passiveheart", () -> (new SimpleParticleType(false)));
    public static final RegistryObject<SimpleParticleType> ATTACK_ARROW = REGISTRY.register("attack_arrow", () -> (new SimpleParticleType(false)));
    public static final RegistryObject<SimpleParticleType> STAND_ARROW = REGISTRY.register("stand_arrow", () -> (new SimpleParticleType(false)));
    public static final RegistryObject<SimpleParticleType> SIT_ARROW = REGISTRY.register("sit_arrow", () -> (new SimpleParticleType(false)));
    public static final RegistryObject<SimpleParticleType> MOVE_ARROW = REGISTRY.register("move_arrow", () -> (new SimpleParticleType(false)));
}
