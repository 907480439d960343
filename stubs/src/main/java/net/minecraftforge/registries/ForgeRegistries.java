// Stand-in for Forge's ForgeRegistries: the registries the mod fills.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = create();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create();

    /**
     * Each registry starts empty and holds no vanilla entries, unlike Forge's.
     */
    private static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(ResourceLocation key, V value) { entries.put(key, value); }

            @Override
            public V getValue(ResourceLocation key) { return entries.get(key); }

            @Override
            public ResourceLocation getKey(V value) {
                return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
            }
        };
    }
}
