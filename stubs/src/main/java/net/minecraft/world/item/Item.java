// Stand-in for Minecraft's Item, with Forge's client extension hook.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private Object renderProperties;
    /**
     * Ignores the properties, which Minecraft's Item reads for stack size, durability and rarity.
     */
    public Item(Item.Properties properties) { initializeClient(extensions -> this.renderProperties = extensions); }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
    public Object getRenderPropertiesInternal() { return renderProperties; }
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return "item." + key.getNamespace() + "." + key.getPath();
    }

    public static class Properties {
    }
}
