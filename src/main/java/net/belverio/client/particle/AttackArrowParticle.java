/*
 * Client particle for the attack arrow, which lasts 20 ticks, moves at exactly the speed it was
 * spawned with and shows one sprite from its set. provider(spriteSet) wraps the set in a provider,
 * and the provider's createParticle builds one particle per spawn request.
 */
package net.belverio.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class AttackArrowParticle extends TextureSheetParticle {
	public static AttackArrowParticleProvider provider(SpriteSet spriteSet) {
		return new AttackArrowParticleProvider(spriteSet);
	}

	public static class AttackArrowParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public AttackArrowParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new AttackArrowParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected AttackArrowParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		// The four-argument Particle constructor leaves the speed at zero and gives a random
		// lifetime, so the lines below set both: 20 ticks, and the spawner's speed without any
		// random spread.
		super(world, x, y, z);
		this.lifetime = 20;
		this.xd = vx;
		this.yd = vy;
		this.zd = vz;
		// pickSprite chooses one sprite from the set at random. tick is not overridden, so that
		// sprite stays for the particle's whole life.
		this.pickSprite(spriteSet);
	}
}
