package com.ixlelio.hsrphainon.logic;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.network.packet.TagPacket;
import com.ixlelio.hsrphainon.registry.PacketRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Advances the per-player countdowns once per player tick, in the end phase, when the level's
 * f_46443_ flag is false. EventTimer keeps the effectSkill state alive and then resets it;
 * ModelTimer restores the item's model data and visibility; after both, ActionQueue advances.
 * While EventTimer exists, the timer and lock values are sent to that player with TagPacket.
 */
@Mod.EventBusSubscriber(modid = "hsrphainon")
public class RunTimerHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            runTimer(event.player);
        }
    }
    
    public static void runTimer(Player player) {
        CompoundTag playerTag = HsrPhainonConstants.tagPlayerData(player);
        ItemStack stack = HsrPhainonConstants.stack(player);
        CompoundTag itemTag = HsrPhainonConstants.tagItemStack(stack);

        // Example with EventTimer 2: tick one calls eventStart and stores 1, tick two calls
        // eventStart and stores 0, and tick three calls eventReset and removes the key. eventStart
        // therefore runs exactly the starting count of ticks.
        if (playerTag.m_128441_("EventTimer")) {
            int eventTimer = playerTag.m_128451_("EventTimer");
            // The clamp makes the packet below carry 0 on the reset tick rather than -1.
            int nextTick = Math.max(0, eventTimer - 1);

            if (eventTimer > 0) {
                LogicDawnmaker.eventStart(player);
                playerTag.m_128405_("EventTimer", nextTick);
            } else {
                LogicDawnmaker.eventReset(player);
                
                if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                    // On the reset tick the client gets two packets: this one with both locks
                    // false, then the one below with the stored lock values, where VerticalLock
                    // may still be true.
                    PacketRegistry.sendToPlayer(new TagPacket(0, false, false), serverPlayer);
                }
                playerTag.m_128473_("EventTimer");
            }

            if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                boolean moveLock = playerTag.m_128471_("MoveLock");
                boolean verticalLock = playerTag.m_128471_("VerticalLock");
                
                PacketRegistry.sendToPlayer(new TagPacket(nextTick, moveLock, verticalLock), serverPlayer);
            }
        }

        if (itemTag.m_128441_("ModelTimer")) {
            int modelTimer = itemTag.m_128451_("ModelTimer");
            
            if (modelTimer > 0) {
                itemTag.m_128405_("ModelTimer", modelTimer - 1);
            } else {
                // Mode decides the restored CustomModelData, 1 when true and 0 otherwise.
                if (itemTag.m_128471_("Mode")) {
                    itemTag.m_128405_("CustomModelData", 1);
                } else {
                    itemTag.m_128405_("CustomModelData", 0);
                }
                
                itemTag.m_128379_("IsHidden", false);
                itemTag.m_128473_("ModelTimer");
            }
        }

        // Runs on every tick after both timers, so an action fired here that changes MoveLock or
        // VerticalLock is first seen by the next tick's timer step and packet.
        ActionQueue.tick(player);
    }
}
