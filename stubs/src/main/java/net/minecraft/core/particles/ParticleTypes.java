// Stand-in for Minecraft's ParticleTypes: the one type the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123799_ = new ParticleOptions() {};
}
