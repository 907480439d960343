// Stand-in for Minecraft's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;
    private float flyingSpeed = 0.05F;

    public void m_35943_(float flyingSpeed) { this.flyingSpeed = flyingSpeed; }
}
