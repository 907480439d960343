// Stand-in for Minecraft's Level: a flat world, solid below y = 0.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    private static final BlockState AIR = new BlockState(true);
    private static final BlockState STONE = new BlockState(false);
    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216335_(System.nanoTime());
    private final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;

    protected Level(boolean clientSide, RegistryAccess registryAccess) {
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    /**
     * No knockback is applied, and the fire flag and interaction are ignored, unlike Minecraft.
     */
    public void m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        double reach = radius * 2.0D;
        Vec3 center = new Vec3(x, y, z);
        for (Entity entity : m_6249_(source, new AABB(x, y, z, x, y, z).m_82400_(reach + 1.0D), entity -> true)) {
            double distance = entity.m_20182_().distanceTo(center) / reach;
            if (distance <= 1.0D) {
                // Exposure is taken as full; Minecraft scales impact by how much of the entity the
                // blast reaches.
                double impact = 1.0D - distance;
                entity.m_6469_(damageSources.explosion(source), (int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
            }
        }
    }

    /**
     * Plays nothing.
     */
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    /**
     * Fixed, not read from the dimension type as in Minecraft.
     */
    public int m_141937_() { return -64; }
    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() < 0 ? STONE : AIR; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public RegistryAccess registryAccess() { return m_9598_(); }
    public DamageSources damageSources() { return damageSources; }

    public Player m_46003_(UUID uuid) {
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    /**
     * Only NONE; Minecraft also has BLOCK, MOB and TNT.
     */
    public enum ExplosionInteraction {
        NONE
    }
}
