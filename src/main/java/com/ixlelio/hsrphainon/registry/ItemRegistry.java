/*
 * Registers the single item hsrphainon:dawnmaker as an ItemDawnmaker with default properties;
 * HostExample's give command looks it up by that id.
 */
package com.ixlelio.hsrphainon.registry;

import com.ixlelio.hsrphainon.item.ItemDawnmaker;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "hsrphainon");

    /**
     * The supplier runs at registration, so DAWNMAKER.get() is valid only afterwards.
     */
    public static final RegistryObject<Item> DAWNMAKER = ITEMS.register("dawnmaker", () -> new ItemDawnmaker(new Item.Properties()));
}
