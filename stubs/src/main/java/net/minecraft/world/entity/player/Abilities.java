// Stand-in for Minecraft's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;

    /**
     * Ignores the speed; Minecraft stores it.
     */
    public void m_35943_(float flyingSpeed) { }
}
