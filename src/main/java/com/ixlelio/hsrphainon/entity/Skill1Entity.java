/*
 * Drives a GeckoLib-animatable entity that, each m_8119_ run, eases its pitch from 90 to 0 over
 * the first 100 values of f_19797_. Where m_9236_().f_46443_ is false, it also spawns a line of
 * Skill1HitboxEntity instances along its look vector, all given its owner. Its end is tied to the
 * owner's persistent "EventTimer" value, or to a count of 200 when there is no owner.
 */
package com.ixlelio.hsrphainon.entity;

import com.ixlelio.hsrphainon.registry.EntityRegistry;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Skill1Entity extends Entity implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * May stay null. setOwner's value is passed straight to every spawned hitbox, and a null owner
     * switches m_8119_ to the count-based end.
     */
    private Player owner;

    private static final float START_PITCH = 90.0f;
    private static final float END_PITCH = 0.0f;
    private static final int ROTATION_DURATION = 100;

    public void setOwner(Player player) {
        this.owner = player;
    }

    @Override
    public void m_8119_() {
        // Copies the current angles into f_19860_ and f_19859_ before the pitch is changed below,
        // so those fields hold this run's starting values.
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();

        if (this.f_19797_ <= ROTATION_DURATION) {
            float progress = this.f_19797_ / (float) ROTATION_DURATION;
            // Linear interpolation: at f_19797_ 25, progress is 0.25 and pitch is 90 - 0.25 * 90 =
            // 67.5; at 100 it reaches 0. Past 100 the pitch is no longer set here.
            float currentPitch = START_PITCH - (progress * (START_PITCH - END_PITCH));
            this.m_146926_(currentPitch);
        }

        if (!this.m_9236_().f_46443_) {
            Vec3 lookVec = this.m_20154_();

            // Steps of 2 from 0 give 11 positions, 0 through 20; 22 exceeds 21, so the far end
            // stops at 20. A fresh set of hitboxes is spawned on every run, not once.
            for (double dist = 0; dist <= 21.0; dist += 2.0) {
                Vec3 linePos = this.m_20182_().m_82549_(lookVec.m_82490_(dist));

                Skill1HitboxEntity hitbox = new Skill1HitboxEntity(
                        EntityRegistry.SKILL1_HITBOX_ENTITY.get(),
                        this.m_9236_()
                );

                hitbox.m_7678_(linePos.f_82479_, linePos.f_82480_, linePos.f_82481_, this.m_146908_(), this.m_146909_());
                hitbox.setOwner(owner);

                this.m_9236_().m_7967_(hitbox);
            }

            if (owner != null) {
                CompoundTag playerTag = owner.getPersistentData();
                // A missing EventTimer ends the entity just like a value of 0 or below, so the
                // owner must carry the key for this entity to last past one run.
                if (playerTag.m_128441_("EventTimer")) {
                    if (playerTag.m_128451_("EventTimer") <= 0) {
                        this.m_146870_();
                    }
                } else {
                    this.m_146870_();
                }
            } else {
                if (this.f_19797_ > 200) {
                    this.m_146870_();
                }
            }
        }
        super.m_8119_();
    }

    @NotNull
    private AABB getHitBox() {
        Vec3 lookVec = this.m_20154_();
        double maxReach = 21.0;
        double currentReach = maxReach * Math.min(1.0, this.f_19797_ / 20.0);
        double midDist = currentReach * 0.5;
        double thickness = 0.5;
        double hitCenterX = this.m_20185_() + lookVec.f_82479_ * midDist;
        double hitCenterY = this.m_20186_() + lookVec.f_82480_ * midDist;
        double hitCenterZ = this.m_20189_() + lookVec.f_82481_ * midDist;
        double growX = Math.abs(lookVec.f_82479_) * midDist + thickness;
        double growY = Math.abs(lookVec.f_82480_) * midDist + thickness;
        double growZ = Math.abs(lookVec.f_82481_) * midDist + thickness;
        return new AABB(
                hitCenterX - growX, hitCenterY - growY, hitCenterZ - growZ,
                hitCenterX + growX, hitCenterY + growY, hitCenterZ + growZ
        );
    }

    public Skill1Entity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(@Nonnull CompoundTag pCompound) {
    }

    @Override
    protected void m_7380_(@Nonnull CompoundTag pCompound) {
    }

    @Nonnull
    @Override
    public AABB m_6921_() {
        return this.m_20191_().m_82400_(30.0);
    }

    @Nonnull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge builds the spawn packet, so the client gets an instance of this entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean m_6783_(double distance) {
        // The limit 64 * 64 * 4 is 16384, which equals 128 squared.
        return distance < 64.0 * 64.0 * 4.0;
    }
}
