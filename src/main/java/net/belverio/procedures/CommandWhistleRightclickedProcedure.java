/*
 * Handles a right-click with the command whistle, and only does real work on the server. A
 * sneaking click moves the stack's "mode" tag to the next mode whose config flag is enabled, and
 * plays a flute note whose pitch marks the new mode. A plain click, when the item is not on
 * cooldown, runs that mode's command on the user's owned tamed animals near the click position,
 * then plays a whistle sound and starts the cooldown. Mode 1 calms pets, 2 sends them to the
 * looked-at block, 3 sets their attack target, and 4 and 5 order them to stand or sit (or toggle
 * sitting when SIT_STAND_SWITCH is on). A tag without "mode" reads as 0 and runs the first enabled
 * command; getLookTarget supplies the looked-at entity for mode 3 and for the single-pet variants
 * of modes 4 and 5.
 */
package net.belverio.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.belverio.configuration.BelveRioConfigConfiguration;
import net.belverio.init.BelveRioModParticleTypes;

/**
 * Holds only static code with no fields; the state carried between clicks lives in the item
 * stack's tag and in the pets themselves.
 */
public class CommandWhistleRightclickedProcedure {
	/**
	 * x, y, z is the centre of the pet search box and the origin of every sound, while all aiming
	 * uses the entity's own eye position and view direction. entity is the whistle user and
	 * itemstack the whistle whose tag holds the mode. A null entity ends the call before anything
	 * runs, including the final stopUsingItem.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Filled only by the move command with the hit block's centre; they stay 0 otherwise and
		// are read only once got_location has been set.
		double x_location = 0;
        double y_location = 0;
        double z_location = 0;
        // Set only by the target command from getLookTarget; null when no entity lies in the line
        // of sight.
        Entity target = null;
		boolean got_location = false;
		// Written by each pet the stand or sit command handles, and read afterwards for the
		// particle and sound choice.
		boolean was_sitting = false;

		// Mode changes and commands happen only on the logical server; on the client the call only
		// reaches the stopUsingItem at the end.
		if (!world.isClientSide()) {
			// A sneaking click never issues a command and never applies the cooldown; it only
			// changes the mode and gives sound and swing feedback.
			if (entity.isShiftKeyDown()) {
				// Sneaking cycles the whistle to the next enabled mode
				if (!(itemstack.getOrCreateTag().getDouble("mode") < 5) && (!(itemstack.getOrCreateTag().getDouble("mode") < 4) || BelveRioConfigConfiguration.SIT_MODE.get())) {
					if (BelveRioConfigConfiguration.PASSIVE_MODE.get()) {
						itemstack.getOrCreateTag().putDouble("mode", 1);
					} else if (BelveRioConfigConfiguration.MOVE_MODE.get()) { 
						itemstack.getOrCreateTag().putDouble("mode", 2);
					} else if (BelveRioConfigConfiguration.TARGET_MODE.get()) { 
						itemstack.getOrCreateTag().putDouble("mode", 3);
					} else if (BelveRioConfigConfiguration.STAND_MODE.get()) {
						itemstack.getOrCreateTag().putDouble("mode", 4);
					} else if (BelveRioConfigConfiguration.SIT_MODE.get()) {
						itemstack.getOrCreateTag().putDouble("mode", 5);
					}
				} else if (itemstack.getOrCreateTag().getDouble("mode") != 0 && itemstack.getOrCreateTag().getDouble("mode") != 1) {
					// From 2 the search order is 3, 4, 5, 1; if none of those flags is enabled the
					// mode stays 2.
					if (itemstack.getOrCreateTag().getDouble("mode") == 2) { 
						if (BelveRioConfigConfiguration.TARGET_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 3);
						} else if (BelveRioConfigConfiguration.STAND_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 4);
						} else if (BelveRioConfigConfiguration.SIT_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 5);
						} else if (BelveRioConfigConfiguration.PASSIVE_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 1);
						}
					} else if (itemstack.getOrCreateTag().getDouble("mode") == 3) { 
						// From 3 the search order is 4, 5, 1, 2.
						if (BelveRioConfigConfiguration.STAND_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 4);
						} else if (BelveRioConfigConfiguration.SIT_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 5);
						} else if (BelveRioConfigConfiguration.PASSIVE_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 1);
						} else if (BelveRioConfigConfiguration.MOVE_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 2);
						}
					} else if (itemstack.getOrCreateTag().getDouble("mode") == 4) { 
						// With SIT_STAND_SWITCH on, stand mode already toggles sitting both ways,
						// so this step skips 5 and the search continues with 1, 2, 3.
						if (BelveRioConfigConfiguration.SIT_MODE.get() && !BelveRioConfigConfiguration.SIT_STAND_SWITCH.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 5);
						} else if (BelveRioConfigConfiguration.PASSIVE_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 1);
						} else if (BelveRioConfigConfiguration.MOVE_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 2);
						} else if (BelveRioConfigConfiguration.TARGET_MODE.get()) {
							itemstack.getOrCreateTag().putDouble("mode", 3);
						}
					}
				}
				else if (BelveRioConfigConfiguration.MOVE_MODE.get()) {
					// Reached for mode 0 or 1; the order is 2, 3, 4, 5 with no wrap back to 1, so
					// a mode-1 whistle with only PASSIVE_MODE enabled stays at 1.
					itemstack.getOrCreateTag().putDouble("mode", 2);
				} else if (BelveRioConfigConfiguration.TARGET_MODE.get()) {
					itemstack.getOrCreateTag().putDouble("mode", 3);
				} else if (BelveRioConfigConfiguration.STAND_MODE.get()) {
					itemstack.getOrCreateTag().putDouble("mode", 4);
				} else if (BelveRioConfigConfiguration.SIT_MODE.get()) {
					itemstack.getOrCreateTag().putDouble("mode", 5);
				}
				
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						// The pitch is read after the update, so it encodes the new mode: 1.5 -
						// mode / 4 gives 1.25 for mode 1, 1.0 for mode 2 and 0.25 for mode 5.
						_level.playSound(null, BlockPos.containing(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.note_block.flute")), SoundSource.PLAYERS, 0.5f,
								(float) (1.5 - (itemstack.getOrCreateTag().getDouble("mode")) / 4));
					} else {
						_level.playLocalSound(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.note_block.flute")), SoundSource.PLAYERS, 0.5f,
								(float) (1.5 - (itemstack.getOrCreateTag().getDouble("mode")) / 4), false);
					}
				}
				
				// Swings the hand that holds the whistle: the main hand when its item type equals
				// this stack's item, otherwise the off hand. The comparison is by item type, so
				// with whistles in both hands the main hand always swings.
				if (itemstack.getItem() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
					if (entity instanceof LivingEntity _entity)
						_entity.swing(InteractionHand.MAIN_HAND, true);
				} else {
					if (entity instanceof LivingEntity _entity)
						_entity.swing(InteractionHand.OFF_HAND, true);
				}
				
			} else {
	            // A player whose whistle item is on cooldown gets nothing from a plain click; a
	            // non-player user skips the cooldown check entirely.
	            if (!(entity instanceof Player _plrCldCheck90 && _plrCldCheck90.getCooldowns().isOnCooldown(itemstack.getItem()))) {
	                // whistleRange is the length of the look ray in the move, target and
	                // single-pet commands, while the pet search box reaches only half of it from
	                // the click position along each axis. Example: with a range of 32, the ray
	                // reaches 32 blocks but pets are gathered from a 32-block cube, 16 blocks each
	                // way.
	                double whistleRange = BelveRioConfigConfiguration.WHISTLE_RANGE.get();
	                
	                // Each branch matches its own mode or mode 0 and also needs its config flag,
	                // and the first match writes its mode back, so a fresh whistle settles on the
	                // first enabled command in the order 1 to 5. A stored mode whose flag has
	                // since been turned off matches no branch, and the click then gives no sound,
	                // no command and no cooldown.
	                if ((itemstack.getOrCreateTag().getDouble("mode") == 1 || itemstack.getOrCreateTag().getDouble("mode") == 0) && BelveRioConfigConfiguration.PASSIVE_MODE.get()) {
	                	
	                	// Writing 1 pins a mode-0 stack to this command from now on.
	                	itemstack.getOrCreateTag().putDouble("mode", 1);
	                	
	                	{
	                		Vec3 _center = new Vec3(x, y, z);
	                		// The box is a cube centred on the click position, and the list is
	                		// sorted nearest first by squared distance; every entity type is
	                		// collected here and filtered inside the loop.
	                		List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(whistleRange / 2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
	                		for (Entity entityiterator : _entfound) {
	                			// Only pets that currently have an attack target are calmed; idle
	                			// pets are left alone and get no particle.
	                			if ((entityiterator instanceof Mob _mobEnt ? _mobEnt.getTarget() : null) != null) {
	                				if (entityiterator instanceof TamableAnimal _tamIsTamedBy && entity instanceof LivingEntity _livEnt) {
	                					if (_tamIsTamedBy.isOwnedBy(_livEnt)) {
	                						{
	                							// The blacklist is checked against the entity type's
	                							// registry id string, such as minecraft:wolf.
	                							String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.getType()).toString();
	                							boolean canBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
	                							
	                							if (canBeCommanded) {
	                								if (entityiterator instanceof Mob _mob) {
	                									// Besides the target, the pet's current path, its
	                									// recorded attackers and any running
	                									// HurtByTargetGoal are reset, so it neither keeps
	                									// walking toward the old target nor has a recorded
	                									// attacker left to retaliate against.
	                									_mob.setTarget(null);
	                									_mob.getNavigation().stop();
	                									_mob.setLastHurtByMob(null);
	                									_mob.setLastHurtByPlayer(null);
	                									_mob.targetSelector.getAvailableGoals().forEach(goal -> {
	                										if (goal.getGoal() instanceof HurtByTargetGoal) {
	                											goal.getGoal().stop();
	                										}
	                									});
	                									
	                									// These memory changes cover mobs driven by a Brain
	                									// rather than by goals; afterwards PACIFIED holds
	                									// true as the comment below explains.
	                									_mob.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
	                									_mob.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
	                									_mob.getBrain().eraseMemory(MemoryModuleType.PACIFIED);
	                									// PACIFIED is erased and then set, so it always ends
	                									// holding true whatever it held before.
	                									_mob.getBrain().setMemory(MemoryModuleType.PACIFIED, true);
	                									// Neutral mobs keep a persistent anger target and
	                									// timer of their own; clearing the target and
	                									// setting the time to 0 ends that anger as well.
	                									if (_mob instanceof NeutralMob _neut) {
	                										_neut.stopBeingAngry();
	                										_neut.setPersistentAngerTarget(null);
	                										_neut.setRemainingPersistentAngerTime(0);
	                									}
	                								}
	                								// One PASSIVEHEART particle appears 0.5 blocks above
	                								// the top of each calmed pet's bounding box;
	                								// sendParticles needs a ServerLevel, so any other
	                								// world type gets no particle.
	                								if (BelveRioConfigConfiguration.PARTICLES.get()) {
	                									if (world instanceof ServerLevel _level)
	                										_level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.PASSIVEHEART.get()), entityiterator.getX(), (entityiterator.getY() + entityiterator.getBbHeight() + 0.5),
	                												entityiterator.getZ(), 1, 0, 0, 0, 0);
	                								}
	                							}
	                						}
	                					}
	                				}
	                			}
	                		}
	                	}
	                	// The cooldown starts even when no pet was calmed; the config value is
	                	// cast to int ticks, so any fraction is dropped.
	                	if (entity instanceof Player _player)
	                		_player.getCooldowns().addCooldown(itemstack.getItem(), (int) ((double) BelveRioConfigConfiguration.WHISTLE_COOLDOWN.get()));
	                	
	                	if (world instanceof Level _level) {
	    					if (!_level.isClientSide()) {
	    						// A null player means every nearby client hears the sound, the
	    						// user included; each call builds a new RandomSource for a pitch
	    						// between 0.75 and 1.25.
	    						_level.playSound(null, BlockPos.containing(x, y, z),
	    								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:passive_whistle")), SoundSource.PLAYERS, 0.5f,
										(float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
	    					} else {
	    						_level.playLocalSound(x, y, z,
	    								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:passive_whistle")), SoundSource.PLAYERS, 0.5f,
										(float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
	    					}
	    				}
	                } else if ((itemstack.getOrCreateTag().getDouble("mode") == 2 || itemstack.getOrCreateTag().getDouble("mode") == 0) && BelveRioConfigConfiguration.MOVE_MODE.get()) {

	                    // Writing 2 pins a mode-0 stack to the move command.
	                    itemstack.getOrCreateTag().putDouble("mode", 2);
	                    
	                    // The ray starts at the user's eyes and runs whistleRange blocks along the
	                    // view direction; it stops at block collision shapes and passes through
	                    // fluids.
	                    Vec3 eyePos = entity.getEyePosition(1.0F);
	                    Vec3 lookVec = entity.getViewVector(1.0F);
	                    Vec3 endVec = eyePos.add(lookVec.scale(whistleRange));
	                    
	                    ClipContext context = new ClipContext(eyePos, endVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity);
	                    
	                    BlockHitResult blockHit = entity.level().clip(context);
	                    
	                    boolean petCommanded = false;
	                    // A miss means no block within range: then no pet moves and no marker
	                    // appears, though the sound and cooldown below still happen.
	                    if (blockHit.getType() != HitResult.Type.MISS) {
	                        BlockPos targetPos = blockHit.getBlockPos();
	                        // The destination is the horizontal centre of the hit block at its
	                        // base height, and pets are sent one block higher, onto its top.
	                        // Example: a hit at block (10, 64, -3) sends pets toward (10.5, 65,
	                        // -2.5).
	                        x_location = targetPos.getX() + 0.5;
	                        y_location = targetPos.getY();
	                        z_location = targetPos.getZ() + 0.5;
	                        got_location = true;
	                        
	                        // Pets are gathered around the click position, not around the
	                        // destination.
	                        Vec3 _center = new Vec3(x, y, z);
	                        List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(whistleRange / 2), e -> true).stream()
	                                .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
	                                .toList();
	                                
	                        for (Entity entityiterator : _entfound) {
	                            // Pets ordered to sit are skipped, so a move command never pulls
	                            // seated pets away.
	                            if (entityiterator instanceof TamableAnimal tamedIterator && 
	                                !tamedIterator.isOrderedToSit() && 
	                                entity instanceof LivingEntity owner &&
	                                tamedIterator.isOwnedBy(owner)) {
	                                
	                                String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(tamedIterator.getType()).toString();
	                                boolean canBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
	                                
	                                if (canBeCommanded) {
	                                    if (entityiterator instanceof Mob _mob) {
	                                        // 1.1 is the speed factor for the path; petCommanded
	                                        // turns true once any pet has been given the request.
	                                        _mob.getNavigation().moveTo(x_location, y_location + 1, z_location, 1.1);
	                                        petCommanded = true;
	                                    }
	                                }
	                            }
	                        }
	                    }
	                    
	                    // A single MOVE_ARROW marker appears at the destination, 1.5 blocks above
	                    // the block base, only when a block was hit and at least one pet was sent.
	                    if (got_location && petCommanded) {
	                        if (BelveRioConfigConfiguration.PARTICLES.get()) {
	                            if (world instanceof ServerLevel _level) {
	                                _level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.MOVE_ARROW.get()), 
	                                    x_location, y_location + 1.5, z_location, 1, 0, 0, 0, 0);
	                            }
	                        }
	                    }
	                    
	                    // The sound and cooldown follow on every move click, whether or not the
	                    // ray hit a block.
	                    if (world instanceof Level _level) {
	                        if (!_level.isClientSide()) {
	                            _level.playSound(null, BlockPos.containing(x, y, z),
	                                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_follow")),
	                                SoundSource.PLAYERS, 0.5f,
	                                (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
	                        } else {
	                            _level.playLocalSound(x, y, z,
	                                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_follow")),
	                                SoundSource.PLAYERS, 0.5f,
	                                (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
	                        }
	                    }
	                    if (entity instanceof Player _player) {
	                        _player.getCooldowns().addCooldown(itemstack.getItem(), 
	                            (int) ((double) BelveRioConfigConfiguration.WHISTLE_COOLDOWN.get()));
	                    }
	                } else if ((itemstack.getOrCreateTag().getDouble("mode") == 3 || itemstack.getOrCreateTag().getDouble("mode") == 0) && BelveRioConfigConfiguration.TARGET_MODE.get()) {
	                     
	                	// Writing 3 pins a mode-0 stack to the target command.
	                	itemstack.getOrCreateTag().putDouble("mode", 3);

	                	// The looked-at entity can be anything alive and pickable in the line of
	                	// sight; non-living hits such as boats fail the check below and set no
	                	// target.
	                	target = getLookTarget(entity, whistleRange);

	                    if (target instanceof LivingEntity livingTarget) {

	                        String targetRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(livingTarget.getType()).toString();
	                        // TARGET_BLACKLIST keeps the listed entity types from ever being
	                        // chosen as a target.
	                        boolean canTarget = !BelveRioConfigConfiguration.TARGET_BLACKLIST.get().contains(targetRegistryName);
	                        
	                        if (canTarget) {

	                        	// The whistler can become the target only when SELF_TARGET is
	                        	// enabled.
	                        	if (BelveRioConfigConfiguration.SELF_TARGET.get() || livingTarget != entity) {
		                            if (BelveRioConfigConfiguration.PARTICLES.get()) {
		                                if (world instanceof ServerLevel _level) {
		                                    // The ATTACK_ARROW marker appears over the target as
		                                    // soon as it passes these checks, whether or not any
		                                    // pet takes the order.
		                                    _level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.ATTACK_ARROW.get()),
		                                            livingTarget.getX(), 
		                                            livingTarget.getY() + livingTarget.getBbHeight() + 0.5,
		                                            livingTarget.getZ(), 
		                                            1, 0, 0, 0, 0);
		                                }
		                            }
		                            
		                            Vec3 playerVec = new Vec3(x, y, z);
		                            // Unlike the other commands this list is not sorted, since
		                            // every pet gets the same target, and seated pets are not
		                            // filtered out.
		                            List<Entity> nearbyEntities = world.getEntitiesOfClass(Entity.class, 
		                                new AABB(playerVec, playerVec).inflate(whistleRange / 2), 
		                                e -> true);
		                                
		                            for (Entity pet : nearbyEntities) {
		                                if (pet instanceof TamableAnimal tamed && 
		                                    entity instanceof LivingEntity owner &&
		                                    tamed.isOwnedBy(owner)) {
		                                    
		                                    String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(tamed.getType()).toString();
		                                    boolean petCanBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
		                                    // A pet must be absent from both lists: BLACKLIST
		                                    // blocks every command, ATTACK_BLACKLIST only this
		                                    // one.
		                                    boolean petCanAttack = !BelveRioConfigConfiguration.ATTACK_BLACKLIST.get().contains(petRegistryName);
		                                    
		                                    if (petCanBeCommanded && petCanAttack) {
		                                        // Only the target is assigned; chasing and attacking
		                                        // it is left to the pet's own AI.
		                                        tamed.setTarget(livingTarget);
		                                    }
		                                }
		                            }
	                            }
	                        }

                            
                        }
                        
                        // The aggressive whistle sound and the cooldown come on every target
                        // click, even when nothing valid was looked at.
                        if (world instanceof Level _level) {
                            if (!_level.isClientSide()) {
                                _level.playSound(null, BlockPos.containing(x, y, z),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:agressive_whistle")),
                                    SoundSource.PLAYERS, 0.5f,
                                    (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
                            } else {
                                _level.playLocalSound(x, y, z,
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:agressive_whistle")),
                                    SoundSource.PLAYERS, 0.5f,
                                    (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
                            }
                        }
                        
                        // Cooldown length is the same config value, truncated to whole ticks, as
                        // in the other commands.
                        if (entity instanceof Player _player) {
                            _player.getCooldowns().addCooldown(itemstack.getItem(), 
                                (int) ((double) BelveRioConfigConfiguration.WHISTLE_COOLDOWN.get()));
                        }
	                    
	                } else if ((itemstack.getOrCreateTag().getDouble("mode") == 4 || itemstack.getOrCreateTag().getDouble("mode") == 0) && BelveRioConfigConfiguration.STAND_MODE.get()) {
	                	// Writing 4 pins a mode-0 stack to the stand command.
	                	itemstack.getOrCreateTag().putDouble("mode", 4);
	                	
	                	// With SIT_STAND_SINGLE on, only the owned pet under the crosshair is
	                	// affected; otherwise every owned pet in the search box is.
	                	if (BelveRioConfigConfiguration.SIT_STAND_SINGLE.get()) {
	                        
	                        // A pet behind a block or farther away than whistleRange is not
	                        // returned, and the command then changes no pet.
	                        Entity lookTarget = getLookTarget(entity, whistleRange);
	                        
	                        if (lookTarget instanceof TamableAnimal tamedTarget && 
	                            entity instanceof LivingEntity owner &&
	                            tamedTarget.isOwnedBy(owner)) {
	                            
	                            String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(tamedTarget.getType()).toString();
	                            boolean canBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
	                            
	                            // Pets that are not on the ground, such as jumping or falling
	                            // ones, are skipped; when no pet qualifies, was_sitting stays
	                            // false.
	                            if (canBeCommanded && tamedTarget.onGround()) {
	                                if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get()) {
	                                    // was_sitting holds the pet's sitting state before the
	                                    // command, not after it. With SIT_STAND_SWITCH on the
	                                    // state is inverted; otherwise stand mode always clears
	                                    // it.
	                                    was_sitting = tamedTarget.isOrderedToSit();
	                                    tamedTarget.setOrderedToSit(!was_sitting);
	                                } else {
	                                    was_sitting = tamedTarget.isOrderedToSit();
	                                    tamedTarget.setOrderedToSit(false);
	                                }
	                                // As with all pets: a pet that was sitting gets the stand
	                                // marker; with SIT_STAND_SWITCH on, a pet that was standing
	                                // gets the sit marker.
	                                if (BelveRioConfigConfiguration.PARTICLES.get()) {
	                                    // Markers go 0.5 blocks above the top of the pet's
	                                    // bounding box, as in the other commands.
	                                    if (world instanceof ServerLevel serverLevel) {
	                                        if (was_sitting) {
	                                            serverLevel.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.STAND_ARROW.get()),
	                                                tamedTarget.getX(),
	                                                tamedTarget.getY() + tamedTarget.getBbHeight() + 0.5,
	                                                tamedTarget.getZ(),
	                                                1, 0, 0, 0, 0);
	                                        } else if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() && !was_sitting) {
	                                            serverLevel.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.SIT_ARROW.get()),
	                                                tamedTarget.getX(),
	                                                tamedTarget.getY() + tamedTarget.getBbHeight() + 0.5,
	                                                tamedTarget.getZ(),
	                                                1, 0, 0, 0, 0);
	                                        }
	                                    }
	                                }
	                            }
	                        }
	                    } else {
		                    {
		                        Vec3 _center = new Vec3(x, y, z);
		                        // The group is handled nearest first, so the pet whose was_sitting
		                        // is left for the sound choice is the farthest one that qualifies.
		                        List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(whistleRange / 2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
		                        for (Entity entityiterator : _entfound) {
		                            // Same ownership, on-ground and blacklist rules as the
		                            // single-pet path, applied to each pet in the box.
		                            if (entityiterator instanceof TamableAnimal _tamIsTamedBy && entity instanceof LivingEntity _livEnt && _tamIsTamedBy.isOwnedBy(_livEnt) && _tamIsTamedBy.onGround()) {
		                                
		                                String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.getType()).toString();
		                                boolean canBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
		                                
		                                if (canBeCommanded) {
		                                    
		                                    if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() == true) {
		                                        was_sitting = _tamIsTamedBy.isOrderedToSit();
		                                        // With SIT_STAND_SWITCH on, each pet flips on its
		                                        // own, so a mixed group swaps: two sitting pets and
		                                        // one standing pet end as two standing and one
		                                        // sitting.
		                                        _tamIsTamedBy.setOrderedToSit(!was_sitting);
		                                    } else {
		                                        was_sitting = _tamIsTamedBy.isOrderedToSit();
		                                         _tamIsTamedBy.setOrderedToSit(false);
		                                    }
		                                        
		                                    if (BelveRioConfigConfiguration.PARTICLES.get()) {
		                                        if (world instanceof ServerLevel _level) {
		                                            if (was_sitting) {
		                                                // STAND_ARROW marks a pet that was sitting and
		                                                // SIT_ARROW one switched to sitting; with the switch
		                                                // off, a pet that was already standing gets no
		                                                // marker.
		                                                _level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.STAND_ARROW.get()), entityiterator.getX(), entityiterator.getY() + entityiterator.getBbHeight() + 0.5, entityiterator.getZ(), 1, 0, 0, 0, 0);
		                                            } else if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() == true && !was_sitting) {
		                                                _level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.SIT_ARROW.get()),
		                                                entityiterator.getX(), entityiterator.getY() + entityiterator.getBbHeight() + 0.5, entityiterator.getZ(), 1, 0, 0, 0, 0);
		                                            }
		                                        }
		                                    }
                                    }
                                }
                            }
                        }
                    }
                              
                    // was_sitting reflects only the last pet handled, and stays false when none was
                    // handled. The sound choice therefore follows that one pet, not the group:
                    // whistle_stand when it was told to stand (always with SIT_STAND_SWITCH off),
                    // whistle_sit when it was switched to sitting.
                    if (!BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() || was_sitting) {
	                	if (world instanceof Level _level) {
	        				if (!_level.isClientSide()) {
	        					_level.playSound(null, BlockPos.containing(x, y, z),
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_stand")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
	        				} else {
	        					_level.playLocalSound(x, y, z,
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_stand")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
	        				}
	        			}
	                } else {
	                	if (world instanceof Level _level) {
	        				if (!_level.isClientSide()) {
	        					_level.playSound(null, BlockPos.containing(x, y, z),
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_sit")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
	        				} else {
	        					_level.playLocalSound(x, y, z,
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_sit")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
	        				}
	        			}
	                }
	                // The cooldown applies to every stand click, including one where no pet
	                // qualified.
	                if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), (int) ((double) BelveRioConfigConfiguration.WHISTLE_COOLDOWN.get()));
							
                } else if ((itemstack.getOrCreateTag().getDouble("mode") == 5 || itemstack.getOrCreateTag().getDouble("mode") == 0) && BelveRioConfigConfiguration.SIT_MODE.get()) {
                	  // Writing 5 pins a mode-0 stack to the sit command.
                	  itemstack.getOrCreateTag().putDouble("mode", 5);

                      // Mirrors the stand command with the same single-pet and group paths and the
                      // same on-ground and blacklist rules, but the default order is to sit.
                      if (BelveRioConfigConfiguration.SIT_STAND_SINGLE.get()) {
                          Entity lookTarget = getLookTarget(entity, whistleRange);
                          
                          if (lookTarget instanceof TamableAnimal tamedTarget && 
                              entity instanceof LivingEntity owner &&
                              tamedTarget.isOwnedBy(owner)) {
                              
                              String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(tamedTarget.getType()).toString();
                              boolean canBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
                              
                              // Only an owned pet under the crosshair that stands on the ground
                              // and is not blacklisted is changed.
                              if (canBeCommanded && tamedTarget.onGround()) {
                                  if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get()) {
                                      was_sitting = tamedTarget.isOrderedToSit();
                                      tamedTarget.setOrderedToSit(!was_sitting);
                                  } else {
                                      was_sitting = tamedTarget.isOrderedToSit();
                                      // With SIT_STAND_SWITCH off, every qualifying pet ends
                                      // seated; was_sitting only records whether it already was.
                                      tamedTarget.setOrderedToSit(true);
                                  }
                                  // As with all pets: a pet that was standing gets the sit
                                  // marker; with SIT_STAND_SWITCH on, a pet that was sitting
                                  // gets the stand marker.
                                  if (BelveRioConfigConfiguration.PARTICLES.get()) {
                                      if (world instanceof ServerLevel serverLevel) {
                                          if (!was_sitting) {
                                              serverLevel.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.SIT_ARROW.get()),
                                                  tamedTarget.getX(),
                                                  tamedTarget.getY() + tamedTarget.getBbHeight() + 0.5,
                                                  tamedTarget.getZ(),
                                                  1, 0, 0, 0, 0);
                                          } else if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() && was_sitting) {
                                              serverLevel.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.STAND_ARROW.get()),
                                                  tamedTarget.getX(),
                                                  tamedTarget.getY() + tamedTarget.getBbHeight() + 0.5,
                                                  tamedTarget.getZ(),
                                                  1, 0, 0, 0, 0);
                                          }
                                      }
                                  }
                              }
                          }
                      } else {
	                	{
	                		Vec3 _center = new Vec3(x, y, z);
	                		// Sorted nearest first, so here too the farthest qualifying pet
	                		// decides the sound choice below.
	                		List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(whistleRange / 2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
	                		for (Entity entityiterator : _entfound) {
	                			// A tamed pet owned by someone else never qualifies, even inside
	                			// the box.
	                			if (entityiterator instanceof TamableAnimal _tamIsTamedBy && entity instanceof LivingEntity _livEnt && _tamIsTamedBy.isOwnedBy(_livEnt) && _tamIsTamedBy.onGround()) {
	                				
	                				
	                				{
	                					String petRegistryName = ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.getType()).toString();
	                					boolean canBeCommanded = !BelveRioConfigConfiguration.BLACKLIST.get().contains(petRegistryName);
	                					
	                					if (canBeCommanded) {
		    			                	
		    			                	if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() == true) {
				                				was_sitting = _tamIsTamedBy.isOrderedToSit();
				                				// With the switch on, seated pets stand and standing
				                				// pets sit, each pet independently of the others.
				                				_tamIsTamedBy.setOrderedToSit(!was_sitting);
				                			} else {
				                				was_sitting = _tamIsTamedBy.isOrderedToSit();
				                				_tamIsTamedBy.setOrderedToSit(true);
				                			}
		    			                	
		    			                	if (BelveRioConfigConfiguration.PARTICLES.get()) {
		    									if (world instanceof ServerLevel _level) {
		    										// Same marker rule as the single-pet path; a pet
		    										// that was already seated with the switch off gets
		    										// none.
		    										if (!was_sitting) {
		    											_level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.SIT_ARROW.get()), entityiterator.getX(), entityiterator.getY() + entityiterator.getBbHeight() + 0.5, entityiterator.getZ(), 1, 0, 0, 0, 0);
		    										} else if (BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() == true && was_sitting) {
		    											_level.sendParticles((SimpleParticleType) (BelveRioModParticleTypes.STAND_ARROW.get()),
		    											entityiterator.getX(), entityiterator.getY() + entityiterator.getBbHeight() + 0.5, entityiterator.getZ(), 1, 0, 0, 0, 0);
		    										}
			    						}
					                }
	                					}
	                				}
	                			}
	                		}
	                	}
                      }
	                	
                	// As in stand mode, the sound follows was_sitting of the last pet handled only,
                	// and stays false when no pet qualified: whistle_sit when it was told to sit
                	// (always with SIT_STAND_SWITCH off), whistle_stand when it was switched to
                	// standing.
                	if (!BelveRioConfigConfiguration.SIT_STAND_SWITCH.get() || !was_sitting) {
	                	if (world instanceof Level _level) {
	        				if (!_level.isClientSide()) {
	        					_level.playSound(null, BlockPos.containing(x, y, z),
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_sit")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
	        				} else {
	        					_level.playLocalSound(x, y, z,
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_sit")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
	        				}
	        			}
	                } else {
	                	if (world instanceof Level _level) {
	        				if (!_level.isClientSide()) {
	        					_level.playSound(null, BlockPos.containing(x, y, z),
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_stand")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25));
	        				} else {
	        					_level.playLocalSound(x, y, z,
	        							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("simple_command_whistle:whistle_stand")), SoundSource.PLAYERS,
	        							0.5f, (float) Mth.nextDouble(RandomSource.create(), 0.75, 1.25), false);
	        				}
	        			}
	                }
	            // The cooldown applies to every sit click, including one where no pet qualified.
	            if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack.getItem(), (int) ((double) BelveRioConfigConfiguration.WHISTLE_COOLDOWN.get()));
				}
	        }
			}
		}
		 // Item use ends on both sides and after every branch, including sneaking clicks and
		 // clicks blocked by the cooldown or by a disabled mode.
		 if (entity instanceof LivingEntity _entity)
	        {_entity.stopUsingItem();}
	}

    // Returns the entity the player is looking at within range, stopping at blocks
    private static Entity getLookTarget(Entity player, double range) {
        // A partial tick of 1.0 takes the current tick's eye position and direction without
        // interpolation.
        Vec3 eyePosition = player.getEyePosition(1.0F);
        Vec3 viewVector = player.getViewVector(1.0F);
        // searchVector is the far end of the full-range ray, kept as the segment end when no block
        // is hit.
        Vec3 searchVector = eyePosition.add(viewVector.scale(range));

        // Clipping first shortens the entity search so nothing behind the first solid block can be
        // returned. Example: with range 32 and a wall 5 blocks ahead, the segment ends at the
        // wall, so a mob 10 blocks ahead behind it is not found.
        BlockHitResult blockHit = player.level().clip(new ClipContext(
            eyePosition,
            searchVector,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            player
        ));

        Vec3 endVec = blockHit.getType() != HitResult.Type.MISS
            ? blockHit.getLocation()
            : searchVector;

        // The box spans from the player's own box to range blocks along the view and is padded by
        // 1 block on every side; it only pre-selects candidates, while the segment test below
        // decides the hit.
        AABB searchBox = player.getBoundingBox()
            .expandTowards(viewVector.scale(range))
            .inflate(1.0D);

        // ProjectileUtil tests the eye-to-endVec segment against each candidate's bounding box,
        // leaving out the player passed as the source, and returns the closest hit. The filter
        // also drops spectators, dead entities and entities that are not pickable.
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
            player.level(),
            player,
            eyePosition,
            endVec,
            searchBox,
            targetEntity -> !targetEntity.isSpectator() && targetEntity.isAlive() && targetEntity.isPickable()
        );

        // Null means no qualifying entity lies on the segment; callers test the result with
        // instanceof, which is false for null.
        return entityHit != null ? entityHit.getEntity() : null;
    }
}
