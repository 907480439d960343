// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    public final Input input = new Input();

    public LocalPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

    @Override
    protected void aiStep() {
        // Only ticks the input and posts the event. Minecraft's aiStep also handles sprinting,
        // flying and the sneaking slowdown here.
        input.tick();
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
        super.aiStep();
    }
}
