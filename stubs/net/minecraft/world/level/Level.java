// Stand-in for Minecraft's Level: its entities, solid full-cube blocks, game time, and a record of what it played,
// showed and swung, in order.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
	public record PlayedSound(SoundEvent sound, float volume, float pitch) {
	}

	public final List<Object> happened = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Set<BlockPos> blocks = new HashSet<>();
	private final boolean clientSide;
	private long gameTime;

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	@Override
	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void setGameTime(long gameTime) {
		this.gameTime = gameTime;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public List<Entity> getAllEntities() {
		return entities;
	}

	public void setSolidBlock(BlockPos pos) {
		blocks.add(pos);
	}

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area, Predicate<? super T> filter) {
		return entities.stream().filter(entityClass::isInstance).map(entityClass::cast)
				.filter(entity -> entity.getBoundingBox().intersects(area) && filter.test(entity)).toList();
	}

	/**
	 * Treats each set position as a full solid cube and every other spot as empty.
	 */
	public BlockHitResult clip(ClipContext context) {
		BlockHitResult nearest = BlockHitResult.miss(context.getTo());
		double nearestDistance = Double.MAX_VALUE;
		for (BlockPos pos : blocks) {
			Vec3 hit = new AABB(pos).clip(context.getFrom(), context.getTo()).orElse(null);
			double distance = hit == null ? Double.MAX_VALUE : hit.distanceToSqr(context.getFrom());
			if (distance < nearestDistance) {
				nearestDistance = distance;
				nearest = new BlockHitResult(hit, pos);
			}
		}
		return nearest;
	}

	/**
	 * Only records the sound, volume and pitch; nothing is played or sent.
	 */
	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		happened.add(new PlayedSound(Objects.requireNonNull(sound, "sound"), volume, pitch));
	}

	/**
	 * Records the sound on any level; Minecraft's Level plays nothing here, only the client level
	 * does.
	 */
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playSound(null, BlockPos.containing(x, y, z), sound, source, volume, pitch);
	}
}
