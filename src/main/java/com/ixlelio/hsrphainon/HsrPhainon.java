/*
 * Mod entry point: on construction it attaches the item, sound and entity deferred registers to
 * the mod event bus, then registers the network messages.
 */
package com.ixlelio.hsrphainon;

import com.ixlelio.hsrphainon.registry.EntityRegistry;
import com.ixlelio.hsrphainon.registry.ItemRegistry;
import com.ixlelio.hsrphainon.registry.PacketRegistry;
import com.ixlelio.hsrphainon.registry.SoundRegistry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("hsrphainon")
public class HsrPhainon {

    public HsrPhainon() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registers must be attached during construction so their entries exist when the registry
        // events fire.
        ItemRegistry.ITEMS.register(modEventBus);
        SoundRegistry.SOUNDS.register(modEventBus);
        EntityRegistry.ENTITIES.register(modEventBus);

        PacketRegistry.register();
    }
}
