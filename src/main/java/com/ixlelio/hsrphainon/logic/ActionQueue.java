package com.ixlelio.hsrphainon.logic;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;

/**
 * Keeps a per-player list of delayed Action names in player data under ActionQueue and runs them
 * one at a time. delay appends an entry with its own tick count. tick counts down only the first
 * entry, so an entry's delay starts only after every earlier entry has fired. An entry fires on
 * the call after its count reaches zero, so delay 3 fires on the fourth tick.
 */
public class ActionQueue {
    
    public static void delay(Player player, int ticks, Action action) {
        CompoundTag tag = HsrPhainonConstants.tagPlayerData(player);
        // Reads the stored list only when the key holds a list and otherwise starts a new one; the
        // put below stores it either way, so the first delay creates the key.
        ListTag queue = tag.m_128425_("ActionQueue", Tag.TAG_LIST) ? tag.m_128437_("ActionQueue", Tag.TAG_COMPOUND) : new ListTag();

        CompoundTag task = new CompoundTag();
        task.m_128405_("Tick", ticks);
        task.m_128359_("Name", action.name());

        queue.add(task);
        tag.m_128365_("ActionQueue", queue);
    }

    public static void tick(Player player) {
        CompoundTag playerTag = HsrPhainonConstants.tagPlayerData(player);
        if (playerTag.m_128441_("ActionQueue")) {
            ListTag queue = playerTag.m_128437_("ActionQueue", Tag.TAG_COMPOUND);
            
            if (queue != null && !queue.isEmpty()) {
                CompoundTag currentTask = queue.m_128728_(0);
                int remaining = currentTask.m_128451_("Tick");

                if (remaining > 0) {
                    currentTask.m_128405_("Tick", remaining - 1);
                } else {
                    // An unknown name or an exception thrown by the action is swallowed, and the
                    // entry is still removed, so a bad entry cannot hold the head of the queue
                    // forever.
                    try {
                        Action action = Action.valueOf(currentTask.m_128461_("Name"));
                        action.execute(player, player.m_21205_());
                    } catch (Exception ignored) {
                    }
                    queue.remove(0);
                }
            }
            
            // Removes the key once the last entry has fired, so later ticks fail the has-key check
            // and do nothing.
            if (queue != null && queue.isEmpty()) {
                playerTag.m_128473_("ActionQueue");
            }
        }
    }
}
