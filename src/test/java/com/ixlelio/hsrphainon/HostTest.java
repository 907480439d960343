/*
 * Shared base for the mod's tests. Before each test it starts a fresh single-player world and
 * keeps the client, the server player and the overworld in fields. Its helpers hand over the
 * weapon with NBT, spawn mobs, press mod keys, run ticks and read player data on either side.
 */
package com.ixlelio.hsrphainon;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.registry.ItemRegistry;
import com.ixlelio.hsrphainon.registry.KeyBindRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;

/** A fresh single-player world with the mod loaded, as the example host builds it. */
abstract class HostTest {
    Minecraft mc;
    ServerPlayer player;
    ServerLevel level;

    @BeforeEach
    void startWorld() {
        mc = Minecraft.start();
        player = mc.getSingleplayerServer().player();
        level = mc.getSingleplayerServer().overworld();
    }

    /** Puts a Dawnmaker with the given tags (name, value pairs) in the main hand. */
    CompoundTag give(Object... tags) {
        // Tags come as name and value pairs. Boolean values are stored as flags and any other
        // value is cast to Integer, so another type throws ClassCastException and an odd count
        // throws ArrayIndexOutOfBoundsException.
        ItemStack stack = new ItemStack(ItemRegistry.DAWNMAKER.get());
        for (int i = 0; i < tags.length; i += 2) {
            if (tags[i + 1] instanceof Boolean value) stack.m_41784_().m_128379_((String) tags[i], value);
            else stack.m_41784_().m_128405_((String) tags[i], (Integer) tags[i + 1]);
        }
        mc.give(stack);
        // Returns the tag of the stack handed to mc.give, which tests read back later.
        return stack.m_41784_();
    }

    <T extends LivingEntity> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.create(level);
        mob.m_7678_(x, 0.0D, z, 0.0F, 0.0F);
        level.m_7967_(mob);
        return mob;
    }

    void key(int index) {
        // Index 0 to 4 matches the keys that executeKey handles.
        mc.press(KeyBindRegistry.hsrphainonKey[index]);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) mc.tick();
    }

    CompoundTag serverData() {
        return HsrPhainonConstants.tagPlayerData(player);
    }

    CompoundTag clientData() {
        return HsrPhainonConstants.tagPlayerData(mc.f_91074_);
    }
}
