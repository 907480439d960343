// Stand-in for playerAnimator's PlayerAnimationRegistry: reads player_animation/<id>.json.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class PlayerAnimationRegistry {
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        // This stub reads and parses the file on each call and keeps only its name; playerAnimator
        // returns animations loaded at resource reload.
        Optional<Resource> resource = new ResourceManager("assets")
                .getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "player_animation/" + id.getPath() + ".json"));
        if (resource.isEmpty()) return null;
        try (Reader reader = resource.get().openAsReader()) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            return new KeyframeAnimation(json.get("name").getAsString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
