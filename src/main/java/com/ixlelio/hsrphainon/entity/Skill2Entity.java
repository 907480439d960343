/*
 * Moves an entity straight down each m_8119_ run and, once m_20096_() is true, calls m_255391_ at
 * its position with a strength picked from HsrPhainonConstants by the synced IS_BIG flag, then
 * calls m_146870_. A second limit calls m_146870_ once f_19797_ passes 1200.
 */
package com.ixlelio.hsrphainon.entity;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

public class Skill2Entity extends Entity {

    /**
     * Registered as synced entity data, so the flag set by setBig is sent to clients and read back
     * through isBig. m_8097_ gives it its first value, false.
     */
    private static final EntityDataAccessor<Boolean> IS_BIG =
            SynchedEntityData.m_135353_(Skill2Entity.class, EntityDataSerializers.f_135035_);

    public Skill2Entity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void setBig(boolean big) {
        this.f_19804_.m_135381_(IS_BIG, big);
    }

    public boolean isBig() {
        return this.f_19804_.m_135370_(IS_BIG);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(IS_BIG, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The same (0, -0.5, 0) vector is set on every run before it is passed to m_6478_, so each
        // step is identical.
        this.m_20334_(0, -0.5, 0);
        this.m_6478_(MoverType.SELF, this.m_20184_());

        if(this.m_20096_()) {
            if (!this.m_9236_().f_46443_) {
                float power = this.isBig() ? HsrPhainonConstants.getSkill2DamageLarge() : HsrPhainonConstants.getSkill2DamageSmall();

                this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power, false, HsrPhainonConstants.getExplosionType());
            }
            // Called on both sides, while m_255391_ runs only where f_46443_ is false.
            this.m_146870_();
        }

        if(this.f_19797_ > 1200) {
            this.m_146870_();
        }
    }

    @Nonnull
    @Override
    public AABB m_6921_() {
        return this.m_20191_().m_82400_(30.0);
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag pCompound) {}

    @Override
    protected void m_7380_(@NotNull CompoundTag pCompound) {}

    @Override
    public boolean m_6783_(double distance) {
        return distance < 64.0 * 64.0 * 4.0;
    }
}
