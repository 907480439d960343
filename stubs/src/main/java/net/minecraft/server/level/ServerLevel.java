// Stand-in for Minecraft's ServerLevel: the integrated server's world.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(RegistryAccess registryAccess) { super(false, registryAccess); }

    /**
     * Counts every server player in the level and ignores distance, whereas Minecraft counts only
     * the players in range that it sent the particles to.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return (int) getAllEntities().stream().filter(ServerPlayer.class::isInstance).count();
    }
}
