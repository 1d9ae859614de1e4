// Stand-in for Minecraft's MemoryModuleType: the kinds of memory a brain holds.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
	public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>();
	public static final MemoryModuleType<UUID> ANGRY_AT = new MemoryModuleType<>();
	public static final MemoryModuleType<Boolean> PACIFIED = new MemoryModuleType<>();
}
