// Stand-in for Minecraft's LivingEntity: health, vanilla's hurt rules and immunity, walking physics.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(Attributes.MAX_HEALTH);
    private ItemStack mainHand = ItemStack.EMPTY;
    private float health;
    private float lastHurt;
    public int invulnerableTime;
    public int hurtTime;
    public int hurtDuration;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        m_21153_(m_21233_());
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putFloat("Health", getHealth());
        return super.saveWithoutId(tag);
    }

    @Override
    public void load(CompoundTag tag) {
        m_21153_(tag.getFloat("Health"));
        super.load(tag);
    }

    public float getHealth() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public void setHealth(float health) { m_21153_(health); }
    public float m_21233_() { return (float) maxHealth.getValue(); }
    /**
     * Other attributes give null, though Minecraft's living entities also have armor, speed and
     * more.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return attribute == Attributes.MAX_HEALTH ? maxHealth : null; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && getHealth() > 0.0F; }
    public ItemStack m_21205_() { return mainHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor, enchantment, effect or absorption reduction is applied, unlike Minecraft.
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || getHealth() <= 0.0F) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            m_21153_(getHealth() - (amount - lastHurt));
        } else {
            invulnerableTime = 20;
            m_21153_(getHealth() - amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        lastHurt = amount;
        if (getHealth() <= 0.0F) die(source);
        return true;
    }

    /**
     * Empty: no drops, death event or death animation.
     */
    public void die(DamageSource source) {}
    public void kill() { m_6469_(m_269291_().m_287287_(), Float.MAX_VALUE); }
    public boolean m_21219_() { return false; }
    public boolean removeAllEffects() { return m_21219_(); }
    /**
     * Ignored, so absorption stays zero.
     */
    public void setAbsorptionAmount(float amount) {}
    public void stopRiding() {}
    public void ejectPassengers() {}
    public boolean isBlocking() { return false; }
    public void stopUsingItem() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        aiStep();
    }

    protected void aiStep() {
        Vec3 motion = m_20184_();
        double x = Math.abs(motion.f_82479_) < 0.003D ? 0.0D : motion.f_82479_;
        double z = Math.abs(motion.f_82481_) < 0.003D ? 0.0D : motion.f_82481_;
        // Gravity comes before the move here; Minecraft's travel subtracts it after moving.
        m_20334_(x, isNoGravity() ? motion.f_82480_ : motion.f_82480_ - 0.08D, z);
        m_6478_(MoverType.SELF, m_20184_());
        float friction = m_20096_() ? 0.546F : 0.91F;
        motion = m_20184_();
        m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98D, motion.f_82481_ * friction);
    }
}
