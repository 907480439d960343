// Stand-in for Minecraft's Registries: the one registry key the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ = new ResourceKey<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "root"), ResourceLocation.fromNamespaceAndPath("minecraft", "damage_type"));
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = f_268580_;
}
