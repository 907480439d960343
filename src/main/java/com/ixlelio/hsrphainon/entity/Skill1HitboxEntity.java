/*
 * Short-lived damage zone that, where m_9236_().f_46443_ is false, finds every LivingEntity in its
 * m_20191_ box except the owner. It hits them with damage computed from the owner's stack through
 * HsrPhainonConstants, and calls m_146870_ after two runs.
 */
package com.ixlelio.hsrphainon.entity;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Skill1HitboxEntity extends Entity {

    private Player owner;

    /**
     * Decremented once per run where f_46443_ is false: 2 becomes 1, then 0 triggers m_146870_, so
     * the hitbox acts on two runs.
     */
    private int lifeSpan = 2;

    public Skill1HitboxEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            List<LivingEntity> targets = this.m_9236_().m_6443_(
                    LivingEntity.class,
                    this.m_20191_(),
                    e -> e != owner
            );

            // With no owner nothing is damaged, yet the countdown below still runs. With an empty
            // target list the stack is never looked up.
            if (!targets.isEmpty() && owner != null) {
                ItemStack stack = HsrPhainonConstants.stack(owner);
                float damage = HsrPhainonConstants.dawnmakerDamage(stack) * HsrPhainonConstants.getSkill1Multiplier();

                for (LivingEntity target : targets) {
                    // Every target gets the same damage value, with a source built from the owner.
                    target.m_6469_(this.m_269291_().m_269075_(owner), damage);
                }
            }

            if (--lifeSpan <= 0) {
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(@Nonnull CompoundTag pCompound) {}

    @Override
    protected void m_7380_(@Nonnull CompoundTag pCompound) {}

    @Nonnull
    @Override
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
    }
}
