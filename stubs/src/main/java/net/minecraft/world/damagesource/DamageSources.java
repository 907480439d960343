// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) { this.damageTypes = registryAccess.m_175515_(Registries.f_268580_); }
    private DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(damageTypes.m_246971_(key), entity); }
    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    /**
     * Builds a new source on each call, whereas Minecraft returns one source built in its
     * constructor.
     */
    public DamageSource m_287287_() { return source(DamageTypes.GENERIC_KILL, null); }
    public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD, null); }
    public DamageSource explosion(Entity source) { return source(DamageTypes.EXPLOSION, source); }
}
