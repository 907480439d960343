// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    public int f_19797_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19794_;
    public float f_19789_;
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    /**
     * Empty, whereas Minecraft's tick runs baseTick.
     */
    public void m_8119_() {}
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_())); }
    /**
     * Always 0.85 of type height, so a player's eyes sit at 1.53, not Minecraft's 1.62.
     */
    public Vec3 m_146892_() { return position.m_82520_(0.0D, type.getHeight() * 0.85F, 0.0D); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        double pitch = xRot * (Math.PI / 180.0D);
        double yaw = -yRot * (Math.PI / 180.0D);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setPos(double x, double y, double z) { this.position = new Vec3(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = this.f_19859_ = yRot;
        this.xRot = this.f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) { setPos(x, y, z); }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0D;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.getHeight(), m_20189_() + half);
    }

    public AABB m_6921_() { return m_20191_(); }

    public boolean m_6783_(double distance) {
        // Width alone; Minecraft averages all three sides and applies the view-distance scale.
        double size = m_20191_().maxX - m_20191_().minX;
        return distance < size * size * 4096.0D;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // Carries no entity data.
        return new Packet<>() {};
    }

    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    /**
     * No block collision: the plane y = 0 is the only ground, and the mover type is ignored.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        double y = m_20186_() + movement.f_82480_;
        onGround = !f_19794_ && movement.f_82480_ <= 0.0D && m_20186_() >= 0.0D && y <= 0.0D;
        if (onGround) {
            y = 0.0D;
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
        }
        setPos(m_20185_() + movement.f_82479_, y, m_20189_() + movement.f_82481_);
    }

    public boolean m_20096_() { return onGround; }
    public float m_20270_(Entity other) { return (float) position.distanceTo(other.position); }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void setInvulnerable(boolean invulnerable) { m_20331_(invulnerable); }

    public boolean isInvulnerableTo(DamageSource source) {
        // Two keys replace Minecraft's bypasses-invulnerability tag; creative and fire-immunity
        // cases are skipped.
        return removed || invulnerable && !source.is(DamageTypes.FELL_OUT_OF_WORLD) && !source.is(DamageTypes.GENERIC_KILL);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    public DamageSources m_269291_() { return level.damageSources(); }
    public DamageSources damageSources() { return m_269291_(); }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean isAlive() { return m_6084_(); }

    /**
     * Minecraft also saves position, motion, rotation and UUID; only subclass data is written
     * here.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) { m_7378_(tag); }
}
