// Stand-in for Minecraft's Input, filled from the held keys.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;

    /**
     * Reads only the forward and jump keys, unlike the game's keyboard input.
     */
    public void tick() {
        Options options = Minecraft.m_91087_().f_91066_;
        f_108568_ = options.keyUp.isDown();
        f_108567_ = f_108568_ ? 1.0F : 0.0F;
        f_108572_ = options.keyJump.isDown();
    }
}
