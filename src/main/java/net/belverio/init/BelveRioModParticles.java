/*
 * Binds each of the mod's particle types to the factory that builds its particle from a sprite
 * set, when Forge fires the provider registration event. Limiting the subscriber to the client
 * dist keeps these rendering classes from loading on a dedicated server.
 */
package net.belverio.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belverio.client.particle.AttackArrowParticle;
import net.belverio.client.particle.MoveArrowParticle;
import net.belverio.client.particle.PassiveheartParticle;
import net.belverio.client.particle.SitArrowParticle;
import net.belverio.client.particle.StandArrowParticle;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BelveRioModParticles {
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands the provider the sprite set loaded for this type's textures; a
        // type left out here has no provider to create its particles.
        event.registerSpriteSet(BelveRioModParticleTypes.PASSIVEHEART.get(), PassiveheartParticle::provider);
        event.registerSpriteSet(BelveRioModParticleTypes.ATTACK_ARROW.get(), AttackArrowParticle::provider);
        event.registerSpriteSet(BelveRioModParticleTypes.STAND_ARROW.get(), StandArrowParticle::provider);
        event.registerSpriteSet(BelveRioModParticleTypes.SIT_ARROW.get(), SitArrowParticle::provider);
        event.registerSpriteSet(BelveRioModParticleTypes.MOVE_ARROW.get(), MoveArrowParticle::provider);
    }
}
