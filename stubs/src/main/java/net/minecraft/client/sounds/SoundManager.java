// Stand-in for Minecraft's SoundManager (this host plays no sound).
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public void m_120386_(ResourceLocation id, SoundSource source) {}
}
