// Stand-in for GeckoLib's GeoModel: bakes the bones of its .geo.json.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private ResourceLocation currentLocation;
    private BakedGeoModel currentModel;
    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Reads the file on first use and keeps only the last model, with bone names alone, where
     * GeckoLib takes baked models from its resource-reload cache.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        if (!location.equals(currentLocation)) {
            List<GeoBone> bones = new ArrayList<>();
            try (Reader reader = new ResourceManager("assets").getResource(location)
                    .orElseThrow(() -> new IllegalStateException("Unable to find model " + location)).openAsReader()) {
                for (JsonElement bone : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry")
                        .get(0).getAsJsonObject().getAsJsonArray("bones")) {
                    bones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            currentLocation = location;
            currentModel = new BakedGeoModel(bones);
        }
        return currentModel;
    }

    public Optional<GeoBone> getBone(String name) { return currentModel == null ? Optional.empty() : currentModel.getBone(name); }
}
