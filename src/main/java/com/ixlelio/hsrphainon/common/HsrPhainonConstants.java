/*
 * Shared ids and accessors: the seven animation ids that key layers and sounds, short helpers that
 * reach a player's persistent data, held stack, item, tag and level, and fixed balance numbers
 * returned by methods.
 */
package com.ixlelio.hsrphainon.common;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HsrPhainonConstants {

    /**
     * Each id names a player animation layer in ClientSetup and a sound in SoundRegistry, so
     * renaming one changes both lookups; report walks them in this order.
     */
    public static final String[] ANIM_ID = {"basicattack", "skill", "skill1", "skill2", "transform", "lastattack", "technique"};

    public static CompoundTag tagPlayerData(Player player) {
        return player.getPersistentData();
    }

    public static ItemStack stack(Player player) {
        return player.m_21205_();
    }

    public static Item item(Player player) {
        return stack(player).m_41720_();
    }

    public static CompoundTag tagItemStack(ItemStack stack) {
        return stack.m_41784_();
    }

    public static Level world(Player player) {
        return player.m_9236_();
    }

    /**
     * The Mode flag in the stack's tag picks the damage: true gives 20, otherwise 10, so 'give
     * Mode=true' yields 20.
     */
    public static int dawnmakerDamage(ItemStack stack) {
        return tagItemStack(stack).m_128471_("Mode") ? 20 : 10;
    }

    public static float getBasicATKMultiplier() {
        return 1.0F;
    }

    public static float getSkillMultiplier() {
        return 1.5F;
    }

    public static float getSkill1Multiplier() {
        return 0.5F;
    }

    public static float getSkill2DamageSmall() {
        return 2.0F;
    }

    public static float getSkill2DamageLarge() {
        return 4.0F;
    }

    public static float getLastAttackDamage() {
        return 6.0F;
    }

    public static int getSkill2MeteorAmount() {
        return 12;
    }

    public static int getSkill2MeteorHorizontalRange() {
        return 16;
    }

    public static int getSkill2MeteorVerticalRange() {
        return 10;
    }

    /**
     * NONE makes explosions that use this interaction leave blocks intact.
     */
    public static Level.ExplosionInteraction getExplosionType() {
        return Level.ExplosionInteraction.NONE;
    }
}
