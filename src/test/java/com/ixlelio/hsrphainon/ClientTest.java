/*
 * Checks what the client side shows after mod keys are pressed in HostTest's world. It covers
 * controls locked for the length of an event, and the layer and weapon animations started by
 * AnimationPacket and cleared by stop. It also covers tooltip lines, the bones and texture drawn
 * for each display context and form, and how long the transformation effect lasts. The helpers
 * tryControls, tooltip and render each take one sample and undo the keys or screen they set, so a
 * test can call them repeatedly.
 */
package com.ixlelio.hsrphainon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlelio.hsrphainon.client.renderer.UltimateEffectRenderer;
import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.network.packet.AnimationPacket;
import com.ixlelio.hsrphainon.registry.PacketRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoItemRenderer;

class ClientTest extends HostTest {

    /** Tries every control the mod may lock for one tick, then the inventory; returns those that went through. */
    private List<String> tryControls() {
        // Emptied first so that only this call's actions are reported.
        mc.performed.clear();
        mc.press(mc.f_91066_.keyAttack);
        mc.press(mc.f_91066_.keyUse);
        mc.press(mc.f_91066_.f_92094_);
        mc.onScroll(1.0D);
        // W and Space are held through one tick, and forward and jump are read from the player's
        // input afterwards rather than from mc.performed.
        mc.setKey(GLFW.GLFW_KEY_W, true);
        mc.setKey(GLFW.GLFW_KEY_SPACE, true);
        mc.tick();
        // Released so that the next tick starts with no movement held.
        mc.setKey(GLFW.GLFW_KEY_W, false);
        mc.setKey(GLFW.GLFW_KEY_SPACE, false);
        List<String> done = new ArrayList<>(mc.performed);
        if (mc.f_91074_.input.f_108567_ > 0.0F) done.add("forward");
        if (mc.f_91074_.input.f_108572_) done.add("jump");
        // The inventory key gets its own tick, after the other controls have been released.
        mc.press(mc.f_91066_.keyInventory);
        mc.tick();
        if (mc.f_91080_ != null) done.add("inventory");
        // Clears the screen so that later checks and calls start without one.
        mc.setScreen(null);
        return done;
    }

    @Test
    void controlsAreLockedDuringAnEventAndWorkAgainAfter() {
        give("Mode", true);
        // In Khaslana form key 3 starts the last attack, an 80-tick event. One tick in only
        // forward goes through, 51 ticks in nothing does, and 91 ticks in, past the event,
        // everything does.
        key(3);
        tick(1);
        assertEquals(List.of("forward"), tryControls());
        tick(50);
        assertEquals(List.of(), tryControls());
        tick(40);
        // The expected order follows mc.performed, not the order in which the controls were
        // pressed.
        assertEquals(List.of("scroll", "drop", "attack", "use", "forward", "jump", "inventory"), tryControls());
    }

    @Test
    void animationPacketPlaysTheLayerAndTheWeaponAnimationAndStopClearsLayers() {
        give();
        // Key 0 starts basicattack both as a player layer and as the weapon's GeckoLib animation.
        key(0);
        var layers = PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_);
        var layer = (ModifierLayer<?>) layers.get(ResourceLocation.fromNamespaceAndPath("hsrphainon", "basicattack"));
        assertEquals("basicattack", ((KeyframeAnimationPlayer) layer.getAnimation()).getData().extraData.get("name"));
        ItemStack stack = player.m_21205_();
        // Reaches the controller named "controller", the one registerControllers adds, through the
        // stack's GeoItem id.
        var controller = ((GeoItem) stack.m_41720_()).getAnimatableInstanceCache().getManagerForId(GeoItem.getId(stack)).getAnimationControllers().get("controller");
        assertEquals("basicattack", controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        // Stop must empty every ANIM_ID layer, and each id is given as the failure message.
        PacketRegistry.sendToAllClients(new AnimationPacket(player.m_20148_(), "stop"));
        for (String id : HsrPhainonConstants.ANIM_ID) {
            assertNull(((ModifierLayer<?>) layers.get(ResourceLocation.fromNamespaceAndPath("hsrphainon", id))).getAnimation(), id);
        }
    }

    private List<String> tooltip(boolean shift) {
        // Shift is held only while the lines are built, then released for later calls.
        mc.setKey(GLFW.GLFW_KEY_LEFT_SHIFT, shift);
        List<String> lines = mc.f_91074_.m_21205_().getTooltipLines(mc.f_91074_).stream().map(Component::getString).toList();
        mc.setKey(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        return lines;
    }

    @Test
    void tooltipShowsFormCoreflameCyclesAndPointsRegaining() {
        // A timer at 200 of 1200 leaves 1000 ticks, which is 50 seconds, and 25 Coreflame covers
        // two 12-point transforms, matching Cycles: 2.
        give("Coreflame", 25, "TechniquePoints", 3, "TechniquePointsRegenTimer", 200);
        assertEquals(List.of("Dawnmaker", "Form: Phainon", "Coreflame: 25", "Cycles: 2", "Technique Points: 3/7 (next in 50s)", "",
                "Hold Shift for details"), tooltip(false));
    }

    @Test
    void tooltipWithFullPointsAndShiftShowsTheDetails() {
        // At 7 of 7 no next-in part is shown, and Shift adds a Details heading at index 6.
        give("Mode", true, "TechniquePoints", 7);
        List<String> lines = tooltip(true);
        assertEquals("Form: Khaslana", lines.get(1));
        assertEquals("Technique Points: 7/7", lines.get(4));
        assertEquals("Details", lines.get(6));
        assertTrue(lines.get(7).contains("Khaslana"));
    }

    /** Draws the held Dawnmaker through its client extension; returns the bones shown and the buffer asked for. */
    private String render(ItemDisplayContext context) {
        ItemStack stack = player.m_21205_();
        GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) IClientItemExtensions.of(stack).getCustomRenderer();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_108829_(stack, context, new PoseStack(), buffers, LightTexture.FULL_BRIGHT, OverlayTexture.f_118083_);
        // If no render type was asked for, nothing was drawn, and this is reported as nothing.
        if (buffers.renderTypes.isEmpty()) return "nothing";
        List<String> shown = new ArrayList<>();
        // Lists which of the six bones are not hidden, followed by the first render type asked
        // for.
        for (String bone : List.of("dawnmaker", "dawnmaker_fp", "dawnmaker2", "dawnmaker2_fp", "dawnmaker_idle", "dawnmaker2_idle")) {
            if (!renderer.getGeoModel().getBone(bone).orElseThrow().isHidden()) shown.add(bone);
        }
        return shown + " " + buffers.renderTypes.get(0);
    }

    @Test
    void weaponIsDrawnInFirstPersonAndNotWhileHidden() {
        give();
        assertEquals("[dawnmaker_fp] entity_translucent(hsrphainon:textures/item/dawnmaker.png)", render(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
        // IsHidden removes the first-person weapon entirely.
        give("IsHidden", true);
        assertEquals("nothing", render(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
    }

    @Test
    void rendererShowsTheBonesOfEachContextAndForm() {
        // In the GUI the weapon is still drawn while IsHidden is set, using its idle bone.
        give("IsHidden", true);
        assertEquals("[dawnmaker_idle] entity_translucent(hsrphainon:textures/item/dawnmaker.png)", render(ItemDisplayContext.GUI));
        // CustomModelData 1 switches every context to the dawnmaker2 bones and texture.
        give("CustomModelData", 1);
        assertEquals("[dawnmaker2_idle] entity_translucent(hsrphainon:textures/item/dawnmaker2.png)", render(ItemDisplayContext.GUI));
        assertEquals("[dawnmaker2_fp] entity_translucent(hsrphainon:textures/item/dawnmaker2.png)", render(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
        assertEquals("[dawnmaker2] entity_translucent(hsrphainon:textures/item/dawnmaker2.png)", render(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
    }

    @Test
    void transformationEffectDrawsAroundThePlayerForItsLength() {
        // 12 Coreflame is exactly the transform cost, and 21 ticks passes the 20-tick
        // TransFormEffect delay, after which over 1000 vertices are drawn.
        give("Coreflame", 12);
        key(3);
        tick(21);
        assertTrue(UltimateEffectRenderer.isRunning());
        assertTrue(mc.render().drawnVertices() > 1000);
        // After EFFECT_LENGTH more ticks the effect draws nothing.
        tick(UltimateEffectRenderer.EFFECT_LENGTH);
        assertEquals(0, mc.render().drawnVertices());
    }
}
