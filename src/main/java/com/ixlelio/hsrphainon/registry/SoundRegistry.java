/*
 * Registers one variable-range sound event per animation id, named hsrphainon:<id>, and keeps each
 * RegistryObject in SKILL_SOUNDS keyed by the bare id. A variable-range sound is heard farther
 * when played louder.
 */
package com.ixlelio.hsrphainon.registry;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "hsrphainon");

    // One sound per animation id, under the same name
    public static final Map<String, RegistryObject<SoundEvent>> SKILL_SOUNDS = new HashMap<>();

    static {
        // Runs on first class load, which HsrPhainon triggers by reading SOUNDS, so the map is
        // filled before the register is attached.
        for (String id : HsrPhainonConstants.ANIM_ID) {
            SKILL_SOUNDS.put(id, SOUNDS.register(id, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("hsrphainon", id))));
        }
    }
}
