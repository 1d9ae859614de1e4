// Stand-in for Minecraft's Brain: a mob's memories.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
	private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

	/**
	 * Stores any type; Minecraft keeps only the memories the brain was built with.
	 */
	public <U> void setMemory(MemoryModuleType<U> type, U value) {
		memories.put(type, value);
	}

	public void eraseMemory(MemoryModuleType<?> type) {
		memories.remove(type);
	}

	@SuppressWarnings("unchecked")
	public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
		return Optional.ofNullable((U) memories.get(type));
	}
}
