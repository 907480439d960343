// Stand-in for Minecraft's Registry: keys to holders, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new LinkedHashMap<>();

    /**
     * Registering a key again quietly replaces its holder, whereas Minecraft's registry throws on
     * a duplicate key.
     */
    public void register(ResourceKey<T> key) { holders.put(key, new Holder<>(key)); }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        Holder<T> holder = holders.get(key);
        if (holder == null) {
            throw new IllegalStateException("Missing key in registry: " + key.location());
        }
        return holder;
    }

    public List<Holder<T>> asHolderIdMap() { return List.copyOf(holders.values()); }
}
