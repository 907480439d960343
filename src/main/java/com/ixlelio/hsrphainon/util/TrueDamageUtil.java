package com.ixlelio.hsrphainon.util;

import com.ixlelio.hsrphainon.registry.DamageTypesRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.entity.PartEntity;

public class TrueDamageUtil {

    /**
     * Server-side only. Each later kill step runs only if the target is still alive.
     */
    public static void applyTrueDamageOneShot(LivingEntity target, Entity attacker) {
        if (target == null || target.level().isClientSide) return;

        // 0. Unwrap Part Entities so a hit on a part reaches the living parent
        if ((Object) target instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity parentLiving) {
            // From here on, every step acts on the parent. A part whose parent is not a
            // LivingEntity is left as the target.
            target = parentLiving;
        }

        // 1. Remove invulnerability and reset damage timers
        target.setInvulnerable(false);
        target.hurtDuration = 0; 
        target.hurtTime = 0;
        // With invulnerableTime at zero, the hurt calls below are not absorbed by the post-hit
        // immunity window.
        target.invulnerableTime = 0;

        // 2. Clear effects, absorption, mounts, passengers and item use
        target.removeAllEffects();
        // Absorption is zeroed so it cannot soak damage ahead of health.
        target.setAbsorptionAmount(0.0F);
        target.stopRiding();
        target.ejectPassengers();
        if (target.isBlocking()) target.stopUsingItem();

        // Drop max health to near zero
        AttributeInstance maxHealth = target.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth != null) {
            // Only the base value changes. Modifiers on MAX_HEALTH still apply on top of it.
            maxHealth.setBaseValue(0.0001); // Jack the base stat down to near zero
        }
        // 3. Custom true-damage source
        DamageSource trueSource = DamageTypesRegistry.getTrueDamageSource(target.level(), attacker);

        // 4. Strike with the true-damage source
        target.hurt(trueSource, Float.MAX_VALUE);

        // 5. Fallback: out-of-world damage if the target survived
        if (target.isAlive()) {
            // Out-of-world damage is a different damage type, used in case the true-damage type
            // was ignored.
            DamageSource voidSource = target.damageSources().fellOutOfWorld();
            target.hurt(voidSource, Float.MAX_VALUE);
        }
        // 6. Force death if both strikes failed
        if (target.isAlive()) {
            target.setHealth(0.0F);
            // Health is set to zero before die, so the death is attributed to the true-damage
            // source.
            target.die(trueSource);

            // Last resort: kill the entity directly
            if (target.isAlive()) {
                // kill is called only if the entity is still alive after die.
                target.kill();
            }
        }
    }
}
