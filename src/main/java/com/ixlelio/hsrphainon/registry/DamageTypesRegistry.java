/*
 * Defines the resource key for the "hsrphainon:true_damage" damage type, and a helper that builds
 * a DamageSource of that type caused by a given entity.
 */
package com.ixlelio.hsrphainon.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class DamageTypesRegistry {


    public static final ResourceKey<DamageType> TRUE_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("hsrphainon", "true_damage"));


    public static DamageSource getTrueDamageSource(Level level, Entity attacker) {

        // The key is resolved against the level's damage type registry on every call, so this type
        // must be present in the loaded data.
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(TRUE_DAMAGE), attacker);

    }


}
