package com.ixlelio.hsrphainon.logic;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.entity.Skill1Entity;
import com.ixlelio.hsrphainon.entity.Skill2Entity;
import com.ixlelio.hsrphainon.network.packet.AnimationPacket;
import com.ixlelio.hsrphainon.registry.EntityRegistry;
import com.ixlelio.hsrphainon.registry.PacketRegistry;
import com.ixlelio.hsrphainon.util.AllDamageSourceUtil;
import com.ixlelio.hsrphainon.util.FloatMaxUtil;
import com.ixlelio.hsrphainon.util.TrueDamageUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Runs the effects of the moves. effectSkill puts the player into a hovering, locked state and
 * starts EventTimer and ModelTimer; RunTimerHandler then calls eventStart each tick while
 * EventTimer is positive and eventReset when it reaches zero. The logic methods damage, push or
 * spawn entities relative to the player's yaw, and landing moves the player down onto a block.
 * Player data keys WasFlying, MoveLock and VerticalLock are shared by effectSkill, eventReset,
 * Action.Landing and the timer handler.
 */
public class LogicDawnmaker {
    
    public static void effectSkill(Player player, String message, SoundEvent sound, String animation, int cooldown, int tick, boolean hidden, boolean verticalLock) {
        Level world = HsrPhainonConstants.world(player);
        ItemStack stack = HsrPhainonConstants.stack(player);
        CompoundTag playerTag = HsrPhainonConstants.tagPlayerData(player);
        CompoundTag itemTag = HsrPhainonConstants.tagItemStack(stack);
        Item item = HsrPhainonConstants.item(player);
        String playerName = player.m_7755_().getString();

        // WasFlying is saved before the field is forced true below, so eventReset can restore the
        // earlier state. A second call during the same event would save the forced true value
        // instead.
        boolean wasFlying = player.m_150110_().f_35935_;
        playerTag.m_128379_("WasFlying", wasFlying);
        
        player.m_5661_(Component.m_237110_(message, playerName), true);
        world.m_6269_(null, player, sound, SoundSource.PLAYERS , 1.0F, 1.0F);
        PacketRegistry.sendToAllClients(new AnimationPacket(player.m_20148_(), animation));
        player.m_36335_().m_41524_(item, cooldown);
        
        player.f_19789_ = 0;
        // Both timers start from the same count, and RunTimerHandler decrements each once per
        // tick, so the model state and the event end on the same tick.
        itemTag.m_128405_("ModelTimer", tick);
        playerTag.m_128405_("EventTimer", tick);

        itemTag.m_128379_("IsHidden", hidden);
        playerTag.m_128379_("VerticalLock", verticalLock);
        
        // eventReset later writes a fixed 0.05F into the field set to 0.015000001F here, not a
        // saved value.
        player.m_150110_().f_35936_ = true;
        player.m_150110_().f_35935_ = true;
        player.m_150110_().m_35943_(0.015000001F);
        player.m_6885_();
        
        // Velocity is zeroed and f_19864_ is set together. eventStart repeats that pair every
        // tick, but only while MoveLock is set, which this method does not set itself.
        player.m_20242_(true);
        player.m_20331_(true);
        player.m_20256_(Vec3.f_82478_);
        player.f_19864_ = true;
    }

    /**
     * Called every tick while EventTimer is positive. It reapplies both ability flags so they stay
     * true for the whole event. It zeroes motion only when MoveLock is set, for example after
     * Action.Landing ran.
     */
    public static void eventStart(Player player) {
        CompoundTag playerTag = HsrPhainonConstants.tagPlayerData(player);
        
        if (playerTag.m_128471_("MoveLock")) {
            player.m_20256_(Vec3.f_82478_);
            player.f_19864_ = true;
        }
        player.m_150110_().f_35936_ = true;
        player.m_150110_().f_35935_ = true;
        player.m_6885_();
    }

    /**
     * Undoes effectSkill once EventTimer reaches zero. It clears MoveLock but not VerticalLock, so
     * RunTimerHandler still reads VerticalLock afterwards.
     */
    public static void eventReset(Player player) {
        CompoundTag playerTag = HsrPhainonConstants.tagPlayerData(player);
        
        player.m_20242_(false);
        player.m_20331_(false);

        playerTag.m_128473_("MoveLock");
        player.m_150110_().m_35943_(0.05F);

        // A missing WasFlying reads as false, so a reset without an earlier effectSkill takes the
        // non-flying branch.
        boolean wasFlying = playerTag.m_128471_("WasFlying");
        
        // landing runs only when neither VerticalLock nor WasFlying is set.
        if (!playerTag.m_128471_("VerticalLock") && !wasFlying) {
            landing(player);
        }
        
        // When the player was flying, both flags stay true as the event left them. Otherwise the
        // first flag is rebuilt from m_7500_ or m_5833_ and the second is cleared.
        if (!wasFlying) {
            player.m_150110_().f_35936_ = player.m_7500_() || player.m_5833_();
            player.m_150110_().f_35935_ = false;
        }
        player.m_6885_();

        playerTag.m_128473_("WasFlying");
    }

    public static void logicSkill(Player player) {
        Level world = HsrPhainonConstants.world(player);
        ItemStack stack = HsrPhainonConstants.stack(player);

        float damage = HsrPhainonConstants.dawnmakerDamage(stack) * HsrPhainonConstants.getSkillMultiplier();
        
        float yRot = player.m_146908_();
        float yawRadians = yRot * (float) (Math.PI / 180.0);
        // The yaw becomes a horizontal forward vector (-sin, 0, cos) and a perpendicular (-cos, 0,
        // -sin); for yaw 0 these are (0,0,1) and (-1,0,0).
        double dx = -Mth.m_14031_(yawRadians);
        double dz = Mth.m_14089_(yawRadians);
        
        Vec3 horizontalLook = new Vec3(dx, 0.0, dz).m_82541_();
        Vec3 rightVec = new Vec3(-dz, 0.0, dx).m_82541_();

        Vec3 pos = player.m_20182_();

        // Example: feet at (0,64,0) with yaw 0 give a center of (0,65,1) and a box spanning x
        // -2..2, y 64..66, z -1..3.
        Vec3 boxCenter = pos
                .m_82549_(horizontalLook.m_82490_(1.0D))
                .m_82520_(0.0D, 1.0D, 0.0D); 

        double sideWidth = 2.0D;
        double heightUp = 1.0D;
        double heightDown = 1.0D;

        AABB hitBox = new AABB(
                boxCenter.f_82479_ - sideWidth, boxCenter.f_82480_ - heightDown, boxCenter.f_82481_ - sideWidth,
                boxCenter.f_82479_ + sideWidth, boxCenter.f_82480_ + heightUp, boxCenter.f_82481_ + sideWidth
        );

        world.m_6249_(player, hitBox, entity -> entity instanceof LivingEntity).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                Vec3 toTarget = livingEntity.m_20182_().m_82546_(pos);
                Vec3 toTargetHorizontal = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_).m_82541_();
                
                double dotProduct = horizontalLook.m_82526_(toTargetHorizontal);
                
                // cos of 90 degrees is a tiny positive number rather than exactly 0, so only
                // targets strictly in the front half are hit; box corners behind the player are
                // skipped.
                if (dotProduct > Math.cos(Math.toRadians(90.0D))) {
                    livingEntity.m_6469_(player.m_269291_().m_269075_(player), damage);
                    
                    double strength = 0.6D;
                    
                    // The push leans 0.8 toward rightVec. For yaw 0, (-0.8,0,1) normalizes to
                    // about (-0.625,0,0.781), and scaling by 0.6 gives about (-0.375,0,0.469).
                    Vec3 knockbackDir = horizontalLook
                            .m_82549_(rightVec.m_82490_(0.8D))
                            .m_82541_();

                    livingEntity.m_20256_(knockbackDir.m_82490_(strength));
                }
            }
        });
    }

    public static void logicSkill1(Player player) {
        Level world = HsrPhainonConstants.world(player);

        float yRot = player.m_146908_();
        float yawRadians = yRot * (float) (Math.PI / 180.0);

        // The side offset is (-cos, 0, -sin) of the yaw, so at yaw 0 the entity appears 1.5 blocks
        // toward negative X and 10 blocks above the feet.
        double dxSide = -Mth.m_14089_(yawRadians);
        double dzSide = -Mth.m_14031_(yawRadians);

        double sx = player.m_20185_() + dxSide * 1.5D;
        double sy = player.m_20186_() + 10.0D;
        double sz = player.m_20189_() + dzSide * 1.5D;

        Skill1Entity dawnmaker = new Skill1Entity(EntityRegistry.SKILL1_ENTITY.get(), world);
        dawnmaker.m_7678_(sx, sy, sz, player.m_146908_(), 90.0F);

        // The owner is set before the entity is added to the world.
        dawnmaker.setOwner(player);

        world.m_7967_(dawnmaker);
    }

    public static void logicSkill2(Player player) {
        Level world = HsrPhainonConstants.world(player);

        float yRot = player.m_146908_();
        float yawRadians = yRot * (float) (Math.PI / 180.0);
        double dx = -Mth.m_14031_(yawRadians);
        double dz = Mth.m_14089_(yawRadians);
        
        Vec3 horizontalLook = new Vec3(dx, 0.0, dz);
        Vec3 sideVec = new Vec3(-dz, 0.0, dx);

        // When the configured amount is 0, only the big meteor below is spawned.
        for (int i = 0; i < HsrPhainonConstants.getSkill2MeteorAmount(); i++) {
            Skill2Entity meteor = new Skill2Entity(EntityRegistry.SKILL2_ENTITY.get(), world);
            
            // Each offset is the random draw minus 0.5, times the horizontal range. With range 10,
            // a draw of 0.75 gives +2.5 and a draw of 0.25 gives -2.5, around a base point 20
            // blocks ahead.
            double randomSide = (world.f_46441_.m_188500_() - 0.5D) * HsrPhainonConstants.getSkill2MeteorHorizontalRange();
            double randomForward = (world.f_46441_.m_188500_() - 0.5D) * HsrPhainonConstants.getSkill2MeteorHorizontalRange();
            
            double forwardOffset = 20.0D + randomForward;
            double heightOffset = 15.0D + (world.f_46441_.m_188500_()) * HsrPhainonConstants.getSkill2MeteorVerticalRange();
            
            double spawnX = player.m_20185_() + (horizontalLook.f_82479_ * forwardOffset) + (sideVec.f_82479_ * randomSide);
            double spawnY = player.m_20186_() + heightOffset;
            double spawnZ = player.m_20189_() + (horizontalLook.f_82481_ * forwardOffset) + (sideVec.f_82481_ * randomSide);

            meteor.m_7678_(spawnX, spawnY, spawnZ, player.m_146908_(), player.m_146909_());
            world.m_7967_(meteor);
        }

        Skill2Entity bigMeteor = new Skill2Entity(EntityRegistry.SKILL2_ENTITY.get(), world);
        
        double bigForwardOffset = 20.0D;
        // The big meteor has no random offset: exactly 20 ahead and 30 above the vertical range.
        // With vertical range 5, the small ones start 15 to 20 up and the big one 35 up.
        double bigHeightOffset = HsrPhainonConstants.getSkill2MeteorVerticalRange() + 30.0D;
        
        double bigX = player.m_20185_() + (horizontalLook.f_82479_ * bigForwardOffset);
        double bigY = player.m_20186_() + bigHeightOffset;
        double bigZ = player.m_20189_() + (horizontalLook.f_82481_ * bigForwardOffset);

        bigMeteor.m_7678_(bigX, bigY, bigZ, player.m_146908_(), player.m_146909_());
        bigMeteor.setBig(true);

        world.m_7967_(bigMeteor);
    }

    /**
     * Combo values other than 1 and 2 do nothing.
     */
    public static void logicBasicATK(Player player, int combo) {
        Level world = HsrPhainonConstants.world(player);
        ItemStack stack = HsrPhainonConstants.stack(player);
        
        float damage = HsrPhainonConstants.dawnmakerDamage(stack) * HsrPhainonConstants.getBasicATKMultiplier();

        if (combo == 1) {
            int range = 1;
            Vec3 lookVec = player.m_20154_();
            // Combo 1 hits every living entity in a 2-block cube centered 2 blocks along lookVec
            // from m_146892_.
            Vec3 center = player.m_146892_().m_82549_(lookVec.m_82490_(2.0D));

            AABB hitBox = new AABB(
                    center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                    center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range
            );

            world.m_6249_(player, hitBox, entity -> entity instanceof LivingEntity).forEach(entity -> {
                if (entity instanceof LivingEntity livingEntity) {
                    livingEntity.m_6469_(player.m_269291_().m_269075_(player), damage);
                }
            });

        } else if (combo == 2) {
            double radius = 3.5D;
            double angle = 60.0D;
            
            Vec3 center = player.m_20182_();
            Vec3 lookVec = player.m_20154_().m_82541_();
            // Combo 2 first takes the box grown by 3.5 sideways and 2 vertically, then keeps
            // targets within distance 3.5 whose direction is inside the cone, and deals 1.5 times
            // damage, so 8 becomes 12.
            AABB area = player.m_20191_().m_82377_(radius, 2.0D, radius);

            world.m_6249_(player, area, entity -> entity instanceof LivingEntity).forEach(entity -> {
                if (entity instanceof LivingEntity livingEntity) {
                    // Unlike logicSkill, both vectors keep their vertical parts, so the cone is
                    // three-dimensional. The dot product must exceed cos 60 degrees, 0.5: a target
                    // 45 degrees off lookVec gives about 0.71 and is hit; one 70 degrees off gives
                    // about 0.34 and is not.
                    Vec3 toTarget = livingEntity.m_20182_().m_82546_(center).m_82541_();
                    double dotProduct = lookVec.m_82526_(toTarget);
                    double cosAngle = Math.cos(Math.toRadians(angle));

                    if (player.m_20270_(livingEntity) <= radius && dotProduct > cosAngle) {
                        livingEntity.m_6469_(player.m_269291_().m_269075_(player), damage * 1.5F);
                    }
                }
            });
        }
    }

    public static void logicTechnique(Player player) {
        Level world = HsrPhainonConstants.world(player);
        double radius = 8.0D;

        AABB area = player.m_20191_().m_82377_(radius, radius, radius);

        world.m_6249_(player, area, entity -> entity instanceof LivingEntity).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                // Only Enemy instances within distance 8 are affected; particles are spawned only
                // when the level is a ServerLevel.
                if (player.m_20270_(livingEntity) <= radius && livingEntity instanceof Enemy) {
                    if (world instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123799_,
                                livingEntity.m_20185_(), livingEntity.m_20186_() + 1.0D, livingEntity.m_20189_(),
                                20, 0.2D, 0.5D, 0.2D, 0.01D
                        );
                    }

                    // After the Float.MAX_VALUE damage call, 0.0F is passed to m_21153_. The three
                    // util calls run only if m_6084_ still reports true afterwards.
                    livingEntity.m_6469_(player.m_269291_().m_287287_(), Float.MAX_VALUE);
                    livingEntity.m_21153_(0.0F);

                    if (livingEntity.m_6084_()) {
                        TrueDamageUtil.applyTrueDamageOneShot(livingEntity, player);
                        AllDamageSourceUtil.attackWithAllDamageTypes(livingEntity, player);
                        FloatMaxUtil.maxOutAllFloats(livingEntity);
                    }
                }
            }
        });
    }

    public static void landing(Player player) {
        Level world = player.m_9236_();

        // Returns early when the level's f_46443_ flag is set, so landing has no effect there.
        if (world.f_46443_)
            return;

        double exactX = player.m_20185_();
        double exactZ = player.m_20189_();

        BlockPos playerPos = player.m_20183_();
        double landingY = playerPos.m_123342_();

        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos(
                playerPos.m_123341_(),
                playerPos.m_123342_(),
                playerPos.m_123343_()
        );

        // Scans the player's block column downward, starting at the player's own block and
        // stopping above m_141937_. The player is placed on top of the first block whose m_60795_
        // check is false: feet at y 70.6 with a matching block at 65 gives landingY 66.
        for (int y = playerPos.m_123342_(); y > world.m_141937_(); y--) {
            checkPos.m_122178_(playerPos.m_123341_(), y, playerPos.m_123343_());
            
            if (!world.m_8055_(checkPos).m_60795_()) {
                landingY = y + 1.0D;
                break;
            }
        }

        // X and Z keep their exact values and only Y changes. If the scan finds nothing, landingY
        // stays at the block Y, which drops any fractional height.
        player.m_6021_(exactX, landingY, exactZ);
    }

    /**
     * A missing tag reads as not hidden. IsHidden is set by effectSkill and cleared by
     * RunTimerHandler when ModelTimer ends.
     */
    public static boolean isHidden(ItemStack stack) {
        CompoundTag itemTag = HsrPhainonConstants.tagItemStack(stack);
        return itemTag != null && itemTag.m_128471_("IsHidden");
    }
}
