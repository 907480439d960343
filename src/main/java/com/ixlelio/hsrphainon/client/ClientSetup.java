/*
 * Client-only setup on the mod bus: gives each of the three mod entity types a renderer and sets
 * up the player animation layers. Only skill1_entity is drawn, through a GeckoLib model; the
 * hitbox and skill2 entities get NoopRenderer and draw nothing.
 */
package com.ixlelio.hsrphainon.client;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.registry.EntityRegistry;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Mod.EventBusSubscriber(modid = "hsrphainon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // DefaultedEntityGeoModel finds its model, texture and animation files from the id
        // hsrphainon:skill1_entity in GeckoLib's default folders.
        event.registerEntityRenderer(EntityRegistry.SKILL1_ENTITY.get(),
                context -> new GeoEntityRenderer<>(context, new DefaultedEntityGeoModel<>(ResourceLocation.fromNamespaceAndPath("hsrphainon", "skill1_entity"))));
        event.registerEntityRenderer(EntityRegistry.SKILL1_HITBOX_ENTITY.get(), NoopRenderer::new);
        event.registerEntityRenderer(EntityRegistry.SKILL2_ENTITY.get(), NoopRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // One animation layer per animation id, read by AnimationEvent
        for (String id : HsrPhainonConstants.ANIM_ID) {
            // Layers are keyed hsrphainon:<id>, the same ids that report looks up; all seven share
            // priority 42, and each player gets fresh ModifierLayers with nothing playing until an
            // animation is set.
            PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                    ResourceLocation.fromNamespaceAndPath("hsrphainon", id),
                    42,
                    player -> new ModifierLayer<>()
            );
        }
    }
}
