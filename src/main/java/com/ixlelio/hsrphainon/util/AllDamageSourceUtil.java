package com.ixlelio.hsrphainon.util;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Hits the target once with every registered damage type, attributed to the given player.
 */
public class AllDamageSourceUtil {

    /**
     * Server-side only: a null target or a client-side level returns at once. Every registered
     * damage type strikes once, in registry order, with Float.MAX_VALUE damage.
     */
    public static void attackWithAllDamageTypes(LivingEntity target, Player player) {
        if (target == null || target.level().isClientSide) return;

        Registry<DamageType> damageTypeRegistry = target.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);

        // Cooldowns are reset before every strike so each damage type lands.
        for (Holder<DamageType> damageHolder : damageTypeRegistry.asHolderIdMap()) {
            // The player is passed as the source entity, so every strike is attributed to that
            // player.
            DamageSource omniSource = new DamageSource(damageHolder, player);

            // 1. Unlock the immunity cooldown
            target.invulnerableTime = 0;
            target.hurtTime = 0;

            // 2. Strike with this damage type
            target.hurt(omniSource, Float.MAX_VALUE);

            // 3. Stop once the target is dead or removed
            if (!target.isAlive() || target.isRemoved()) {
                // Stops early so the remaining damage types never hit an entity that is already
                // dead or removed.
                break; 
            }
        }
    }
}
