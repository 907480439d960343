/*
 * Draws a client-side effect for a fixed number of ticks after startTransformationEffect is
 * called. effectTick advances at the end of each client tick and returns to -1 after EFFECT_LENGTH
 * ticks. While it is not negative, each level render at the after-particles stage draws six effect
 * parts around the local player, three of them fading as the effect ages.
 */
package com.ixlelio.hsrphainon.client.renderer;

import com.ixlelio.hsrphainon.client.model.UltimateEffectModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hsrphainon", value = Dist.CLIENT)
public class UltimateEffectRenderer {

    // Rocks scatter after tick 70, so the effect runs past it
    public static final int EFFECT_LENGTH = 100;

    /**
     * -1 means not running, 0 to 99 is the current tick; starting again while running restarts
     * from 0.
     */
    private static int effectTick = -1;

    public static void startTransformationEffect() {
        effectTick = 0;
    }

    public static boolean isRunning() {
        return effectTick >= 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !isRunning()) return;

        // After tick 99 the counter reaches 100 and resets, so ticks 0 to 99 give 100 drawn ticks.
        if (++effectTick >= EFFECT_LENGTH) {
            effectTick = -1;
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || !isRunning()) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // The partial tick smooths between ticks: effectTick 50 at partial 0.5 gives tick 50.5 and
        // alphaFactor 0.495, and since tick stays below 100 the factor stays above zero.
        float tick = effectTick + event.getPartialTick();
        float alphaFactor = 1.0F - tick / EFFECT_LENGTH;
        float yaw = player.m_146908_();
        Vec3 camera = event.getCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();

        poseStack.m_85836_();
        // Drawing here is camera-relative, so the pose moves by the player position minus the
        // camera position, one unit higher on the second axis.
        poseStack.m_252880_(
                (float) (player.m_20185_() - camera.f_82479_),
                (float) (player.m_20186_() + 1.0D - camera.f_82480_),
                (float) (player.m_20189_() - camera.f_82481_)
        );

        // All parts draw into one buffer source in this order; only the sphere, ring and slash
        // receive alphaFactor.
        UltimateEffectModel.renderExplosionRays(tick, poseStack, buffer);
        UltimateEffectModel.renderCoreSphere(tick, poseStack, buffer, 1.2F, 16, 16, alphaFactor);
        UltimateEffectModel.renderEnergyRing(tick, yaw, poseStack, buffer, 3.0F, 3.5F, 0.5F, 48, alphaFactor);
        UltimateEffectModel.renderOrbitingRocks(tick, yaw, poseStack, buffer, 16);
        UltimateEffectModel.renderLaunchingRocks(tick, yaw, poseStack, buffer, 12);
        UltimateEffectModel.renderSlashEffect(tick, yaw, poseStack, buffer, alphaFactor);

        poseStack.m_85849_();
        // Ending the batch draws this effect's queued geometry now, within this stage.
        buffer.endBatch();
    }
}
