/*
 * Checks that loading the mod registers the item, entities, renderers, sounds, keys and animation
 * layers the other tests rely on. It also checks the network path: a mod key reaches the server as
 * that key, nothing is sent while a screen is open, and each packet type arrives with the values
 * it was built with.
 */
package com.ixlelio.hsrphainon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.item.ItemDawnmaker;
import com.ixlelio.hsrphainon.network.packet.AnimationPacket;
import com.ixlelio.hsrphainon.network.packet.ExecutePacket;
import com.ixlelio.hsrphainon.network.packet.TagPacket;
import com.ixlelio.hsrphainon.registry.EntityRegistry;
import com.ixlelio.hsrphainon.registry.KeyBindRegistry;
import com.ixlelio.hsrphainon.registry.PacketRegistry;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ModLoadTest extends HostTest {

    /**
     * Builds an id in the hsrphainon namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("hsrphainon", path);
    }

    @Test
    void theModLoadsItsItemEntitiesSoundsKeysAndLayers() {
        assertInstanceOf(ItemDawnmaker.class, ForgeRegistries.ITEMS.getValue(id("dawnmaker")));
        for (String entity : List.of("skill1_entity", "skill1_hitbox_entity", "skill2_entity")) {
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(id(entity)), entity);
        }
        // The hitbox and skill2 entities get a NoopRenderer, and only the skill1 entity has a
        // GeckoLib model, which must hold a bone named skill1_entity.
        assertInstanceOf(NoopRenderer.class, FMLModContainer.ENTITY_RENDERERS.get(EntityRegistry.SKILL1_HITBOX_ENTITY.get()));
        assertInstanceOf(NoopRenderer.class, FMLModContainer.ENTITY_RENDERERS.get(EntityRegistry.SKILL2_ENTITY.get()));
        GeoModel<?> skill1Model = assertInstanceOf(GeoEntityRenderer.class, FMLModContainer.ENTITY_RENDERERS.get(EntityRegistry.SKILL1_ENTITY.get())).getGeoModel();
        assertTrue(skill1Model.getBakedModel(skill1Model.getModelResource(null)).getBone("skill1_entity").isPresent());
        PlayerAnimationAccess.PlayerAssociatedAnimationData layers = PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_);
        // Every ANIM_ID needs both a sound event and a player layer under the same id.
        for (String anim : HsrPhainonConstants.ANIM_ID) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(anim)), anim);
            assertInstanceOf(ModifierLayer.class, layers.get(id(anim)), anim);
        }
        // Exactly five keys, matching the indexes 0 to 4 that executeKey handles.
        assertEquals(5, KeyBindRegistry.hsrphainonKey.length);
        for (var key : KeyBindRegistry.hsrphainonKey) {
            assertTrue(Arrays.asList(mc.f_91066_.keyMappings).contains(key));
            assertTrue(key.getName().startsWith("key.hsrphainon."));
        }
    }

    @Test
    void aModKeyReachesTheServerAsThatKeyFromThePlayer() {
        give();
        key(1);
        // Key 1 in Phainon form is the skill, whose 30-tick event length shows up as the server's
        // EventTimer, and the item goes on cooldown.
        assertEquals(30, serverData().m_128451_("EventTimer"));
        assertTrue(player.m_36335_().isOnCooldown(player.m_21205_().m_41720_()));
    }

    @Test
    void nothingIsSentWhileAScreenIsOpen() {
        give();
        mc.setScreen(new InventoryScreen(mc.f_91074_));
        key(0);
        // With the inventory open the key press is not sent, so the server has no EventTimer.
        assertFalse(serverData().m_128441_("EventTimer"));
        mc.press(org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE);
        key(0);
        // After Escape the same key arrives and sets the basic attack's 25-tick event.
        assertEquals(25, serverData().m_128451_("EventTimer"));
    }

    @Test
    void eachPacketArrivesWithTheValuesItWasSentWith() {
        // TagPacket's three arguments land on the client as EventTimer, MoveLock and VerticalLock.
        PacketRegistry.sendToPlayer(new TagPacket(7, true, false), player);
        assertEquals(7, clientData().m_128451_("EventTimer"));
        assertTrue(clientData().m_128471_("MoveLock"));
        assertFalse(clientData().m_128471_("VerticalLock"));

        // Sent with the player's UUID, an AnimationPacket plays the named layer on the client.
        PacketRegistry.sendToAllClients(new AnimationPacket(player.m_20148_(), "skill2"));
        var layer = (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_).get(id("skill2"));
        assertEquals("skill2", ((KeyframeAnimationPlayer) layer.getAnimation()).getData().extraData.get("name"));

        give("TechniquePoints", 1);
        PacketRegistry.sendToServer(new ExecutePacket(4));
        // ExecutePacket(4) runs the technique on the server and spends the only point.
        assertEquals(0, player.m_21205_().m_41784_().m_128451_("TechniquePoints"));
    }
}
