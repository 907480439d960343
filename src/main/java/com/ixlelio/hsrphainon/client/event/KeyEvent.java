/*
 * Turns client input into server requests and enforces a movement and attack lock while holding an
 * ItemDawnmaker. Presses of four key bindings send ExecutePacket messages to the server. While the
 * item's stack has a positive LockTimer in its tag, attacks are cancelled and movement input is
 * cleared. Both lock checks read the same tag key, so they start and stop together.
 */
package com.ixlelio.hsrphainon.client.event;

import com.ixlelio.hsrphainon.item.ItemDawnmaker;
import com.ixlelio.hsrphainon.network.packet.ExecutePacket;
import com.ixlelio.hsrphainon.registry.KeyBindRegistry;
import com.ixlelio.hsrphainon.registry.PacketRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "hsrphainon", value = Dist.CLIENT)
public class KeyEvent {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Only press actions count, so releases send nothing. Each binding is checked on its own,
        // so one event can send several packets if more than one check passes.
        if (event.getAction() == GLFW.GLFW_PRESS) {
            // The array index becomes the packet's id, so index 2 sends ExecutePacket(2).
            if (KeyBindRegistry.hsrphainonKey[0].m_90859_()) {
                PacketRegistry.sendToServer(new ExecutePacket(0));
            }
            if (KeyBindRegistry.hsrphainonKey[1].m_90859_()) {
                PacketRegistry.sendToServer(new ExecutePacket(1));
            }
            if (KeyBindRegistry.hsrphainonKey[2].m_90859_()) {
                PacketRegistry.sendToServer(new ExecutePacket(2));
            }
            if (KeyBindRegistry.hsrphainonKey[3].m_90859_()) {
                PacketRegistry.sendToServer(new ExecutePacket(3));
            }
        }

    }

    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a player there is no stack to inspect, so the event is left as it is.
        if (mc.f_91074_ == null) return;
        if (event.isAttack()) {
            ItemStack stack = mc.f_91074_.m_21205_();
            if (stack.m_41720_() instanceof ItemDawnmaker) {
                // m_41782_ is checked first, so a stack without a tag is never locked, and a
                // LockTimer of 0 or less lets the attack through.
                if (stack.m_41782_() && stack.m_41784_().m_128451_("LockTimer") > 0) {
                    event.setCanceled(true);
                    // This keeps the hand from swinging on the cancelled attack.
                    event.setSwingHand(false);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();

        if (stack.m_41720_() instanceof ItemDawnmaker) {
            if (stack.m_41782_() && stack.m_41784_().m_128451_("LockTimer") > 0) {
                // Both the axis values and the key flags are cleared, so no movement, jump or
                // sneak input gets through during the lock.
                Input input = event.getInput();
                input.f_108567_ = 0; // Forward/Backward movement
                input.f_108566_ = 0; // Strafe movement
                input.f_108568_ = false; // Forward key
                input.f_108569_ = false; // Backward key
                input.f_108570_ = false;
                input.f_108571_ = false;
                input.f_108572_ = false; // Jumping
                input.f_108573_ = false; // Sneaking
            }
        }
    }
}
