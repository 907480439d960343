// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;

    /**
     * causingEntity is dropped; Minecraft keeps it.
     */
    public DamageSource(Holder<DamageType> type, @Nullable Entity causingEntity) {
        this.type = type;
    }

    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
}
