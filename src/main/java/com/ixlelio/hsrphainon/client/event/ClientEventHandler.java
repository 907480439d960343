/*
 * Client-only input suppression for the Phainon abilities, driven by the "EventTimer" integer read
 * from HsrPhainonConstants.tagPlayerData. While that timer is above zero, the handlers cancel
 * attack and use clicks, mouse scrolling and opening the inventory screens, and they drain pending
 * drop-key presses. For ItemDawnmaker stacks, the MoveLock and VerticalLock flags also clear
 * movement input. Separately, presses of five registered key bindings send an ExecutePacket to the
 * server. The handlers only read the player data and never write it.
 */
package com.ixlelio.hsrphainon.client.event;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.item.ItemDawnmaker;
import com.ixlelio.hsrphainon.network.packet.ExecutePacket;
import com.ixlelio.hsrphainon.registry.KeyBindRegistry;
import com.ixlelio.hsrphainon.registry.PacketRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Forge registers the static methods below on its event bus, and only on the client distribution.
 */
@Mod.EventBusSubscriber(modid = "hsrphainon", value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {

        Minecraft mc = Minecraft.m_91087_();

        // Se tiver com menu aberto o jogador está mexendo em outras coisas digite no chat.
        if(mc.f_91080_ != null || event.getAction() == GLFW.GLFW_RELEASE){ return; }

        // Índices dos KeyBinds em KeyBindRegistry.hsrphainonKey
        int[] TARGET_KEYS = {0, 1, 2, 3, 4};

        int keyCode = event.getKey();
        int scanCode = event.getScanCode();

        // Bindings are checked in index order, and the break means a press sends at most one
        // packet. If two bindings share a key, the lower index wins. A press matching binding 2
        // sends ExecutePacket(2).
        for (int i : TARGET_KEYS) {
            if(KeyBindRegistry.hsrphainonKey[i].m_90832_(keyCode, scanCode)){
                // Only the index is sent, so the receiver must use the same ordering of
                // hsrphainonKey.
                PacketRegistry.sendToServer(new ExecutePacket(i));
                break;
            }
        }
    }

    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) return;

        // Only attack and use-item triggers are blocked, so other interaction keys still work
        // during the timer.
        if(event.isAttack() || event.isUseItem()){
            if(HsrPhainonConstants.tagPlayerData(mc.f_91074_).m_128451_("EventTimer") > 0){
                event.setCanceled(true);
                // Turning off the swing keeps a cancelled click from still animating the arm.
                event.setSwingHand(false);
            }
        }

    }

    @SubscribeEvent
    public static void onMovement(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        ItemStack stack = HsrPhainonConstants.stack(player);

        if (player == null) { return; }
        // Doesn't execute anything on the other weapons.
        if (stack.m_41720_() instanceof ItemDawnmaker && stack.m_41782_()){
            if (HsrPhainonConstants.tagPlayerData(player).m_128451_("EventTimer") > 0) {
                Input input = event.getInput();

                // MoveLock zeroes both axis impulses and four directional flags. VerticalLock is
                // checked on its own and clears two further flags, so both can apply in the same
                // tick.
                if (HsrPhainonConstants.tagPlayerData(player).m_128471_("MoveLock")){
                    input.f_108567_ = 0.0F;
                    input.f_108566_ = 0.0F;
                    input.f_108568_ = false;
                    input.f_108569_ = false;
                    input.f_108570_ = false;
                    input.f_108571_ = false;
                }

                if (HsrPhainonConstants.tagPlayerData(player).m_128471_("VerticalLock")){
                    input.f_108572_ = false;
                    input.f_108573_ = false;
                }

            }
        }
    }

    @SubscribeEvent
    public static void onItemDrop(TickEvent.ClientTickEvent event) {
        // Client ticks fire in two phases, and filtering to START drains the drop key once per
        // tick.
        if (event.phase != TickEvent.Phase.START) { return; }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // The loop calls m_90859_ until it returns false, which empties every queued press and not
        // just one.
        if (HsrPhainonConstants.tagPlayerData(mc.f_91074_).m_128451_("EventTimer") > 0) {
            // Consume pending drop key presses so nothing is dropped
            while (mc.f_91066_.f_92094_.m_90859_()) {
            }
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if(mc.f_91074_ != null){
            // Cancelling scroll while the timer runs stops the mouse wheel from switching the held
            // item.
            if (HsrPhainonConstants.tagPlayerData(mc.f_91074_).m_128451_("EventTimer") > 0) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) { return; }

        if (HsrPhainonConstants.tagPlayerData(mc.f_91074_).m_128451_("EventTimer") > 0) {
            // Only the survival and creative inventory screens are refused, and any other screen
            // still opens.
            if(event.getScreen() instanceof InventoryScreen || event.getScreen() instanceof CreativeModeInventoryScreen){
                event.setCanceled(true);
            }
        }
    }
}
