// Stand-in for Minecraft's ItemStack: an item and its tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/**
 * No count is kept; a stack is empty only when its item is null.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;
    public ItemStack(Item item) { this.item = item; }
    public boolean isEmpty() { return item == null; }
    public Item m_41720_() { return item; }
    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (item != null) item.inventoryTick(this, level, entity, slot, selected);
    }

    public List<Component> getTooltipLines(Player player) {
        List<Component> lines = new ArrayList<>();
        // Minecraft also adds lore, enchantment and other lines.
        lines.add(Component.m_237115_(item.getDescriptionId()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }
}
