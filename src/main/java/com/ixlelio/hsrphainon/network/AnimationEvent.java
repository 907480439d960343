/*
 * Client-side handlers that play, or stop, a named animation for the player with a given UUID in
 * the currently loaded client level. handlePacket works on player-model animation layers under the
 * "hsrphainon" namespace. handleItemAnimation sends the same id to the "controller" of an
 * ItemDawnmaker stack held by that player. AnimationPacket calls both, one after the other, with
 * the same id. Neither does anything when no client level is loaded or the player cannot be
 * resolved.
 */
package com.ixlelio.hsrphainon.network;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.item.ItemDawnmaker;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;

public class AnimationEvent {

    /**
     * For "stop", each layer listed in ANIM_ID is cleared. For any other id, that layer gets a new
     * KeyframeAnimationPlayer, but only if the layer is a ModifierLayer and the registry has an
     * animation of the same name. Otherwise whatever was playing keeps playing.
     */
    public static void handlePacket(UUID playerId, String animationId) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;

        Player player = level.m_46003_(playerId);
        if (player instanceof AbstractClientPlayer clientPlayer) {
            PlayerAnimationAccess.PlayerAssociatedAnimationData data = PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer);

            // "stop" clears every mod animation layer and silences player sounds
            if ("stop".equals(animationId)) {
                // Ids with no layer, or with a layer of another type, fail the instanceof check
                // and are skipped.
                for (String id: HsrPhainonConstants.ANIM_ID) {
                    IAnimation layer = data.get(ResourceLocation.fromNamespaceAndPath("hsrphainon", id));
                    if (layer instanceof ModifierLayer<?> modifierLayer) {
                        modifierLayer.setAnimation(null);
                    }
                }
                // The null sound id stops every sound in the PLAYERS category on this client, not
                // only sounds from this player.
                Minecraft.m_91087_().m_91106_().m_120386_(null, SoundSource.PLAYERS);
            } else {
                IAnimation layer = data.get(ResourceLocation.fromNamespaceAndPath("hsrphainon", animationId));
                if (layer instanceof ModifierLayer modifierLayer) {
                    KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(ResourceLocation.fromNamespaceAndPath("hsrphainon", animationId));
                    if (anim != null) {
                        // A fresh player is made each time, so sending an id that is already
                        // running restarts it from the first frame.
                        modifierLayer.setAnimation(new KeyframeAnimationPlayer(anim));
                    }
                }
            }

        }

    }

    public static void handleItemAnimation(UUID playerId, String animationId) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;

        Player player = level.m_46003_(playerId);
        if (player == null) return;

        ItemStack stack = player.m_21205_();

        // Any other item is ignored. Ids meant only for the player model, including "stop", still
        // reach this controller, and it is up to ItemDawnmaker what it does with them.
        if (!(stack.m_41720_() instanceof ItemDawnmaker geoItem)) return;

        // GeckoLib's per-stack id picks out this particular stack instance, so only this stack's
        // animation is triggered.
        long id = GeoItem.getId(stack);

        geoItem.triggerAnim(player, id, "controller", animationId);
    }

}
