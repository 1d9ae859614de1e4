// Stand-in for Minecraft's ServerLevel: the world of the integrated server. A particle it sends is made at once by the
// client's particle engine, and recorded.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public record SentParticle(SimpleParticleType type, double x, double y, double z, Particle particle) {
	}

	private final ClientLevel clientLevel = new ClientLevel();

	public ServerLevel() {
		super(false);
	}

	public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		happened.add(new SentParticle(type, x, y, z, ParticleEngine.createParticle(type, clientLevel, x, y, z, xDist * speed, yDist * speed, zDist * speed)));
		return count;
	}
}
