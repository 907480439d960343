// Stand-in for Minecraft's RegistryAccess: damage types, vanilla's and data/*/damage_type/*.json.
package net.minecraft.core;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class RegistryAccess {
    private final Registry<DamageType> damageTypes = new Registry<>();

    public RegistryAccess() {
        // Only these four vanilla damage types are registered, not all of Minecraft's.
        List.of(DamageTypes.GENERIC_KILL, DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.PLAYER_ATTACK, DamageTypes.EXPLOSION).forEach(damageTypes::register);
        new ResourceManager("data").listResources("damage_type", location -> location.getPath().endsWith(".json")).keySet().forEach(location -> {
            String path = location.getPath().substring("damage_type/".length(), location.getPath().length() - ".json".length());
            damageTypes.register(ResourceKey.m_135785_(Registries.f_268580_, net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(location.getNamespace(), path)));
        });
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Other registries, present in Minecraft, throw here.
        if (!key.equals(Registries.f_268580_)) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<E>) damageTypes;
    }

    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }
}
