/*
 * Creates and registers five client key mappings when the key-mapping event fires on the mod bus,
 * named key.hsrphainon.<name> in one category, with default keys R, G, H, V and Z.
 */
package com.ixlelio.hsrphainon.registry;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "hsrphainon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBindRegistry {

    // 0 Basic ATK, 1 Skill, 2 Skill 2, 3 Ultimate, 4 Technique
    public static KeyMapping[] hsrphainonKey = new KeyMapping[5];

    private static final String[] KEY_NAMES = {"basic_atk", "skill", "skill2", "ultimate", "technique"};
    private static final int[] DEFAULT_KEYS = {GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_H, GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_Z};

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The loop bound comes from hsrphainonKey, so both arrays below need at least five
        // entries.
        for (int i = 0; i < hsrphainonKey.length; i++) {
            hsrphainonKey[i] = new KeyMapping("key.hsrphainon." + KEY_NAMES[i], DEFAULT_KEYS[i], "key.categories.hsrphainon");
            event.register(hsrphainonKey[i]);
        }
    }
}
