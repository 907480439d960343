// Stand-in for GeckoLib's DefaultedEntityGeoModel: an entity's model, texture and animations at GeckoLib's default paths.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation assetSubpath;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) { this.assetSubpath = assetSubpath; }

    private ResourceLocation path(String prefix, String suffix) {
        return ResourceLocation.fromNamespaceAndPath(assetSubpath.getNamespace(), prefix + "/entity/" + assetSubpath.getPath() + suffix);
    }

    @Override
    public ResourceLocation getModelResource(T animatable) { return path("geo", ".geo.json"); }

    @Override
    public ResourceLocation getTextureResource(T animatable) { return path("textures", ".png"); }

    @Override
    public ResourceLocation getAnimationResource(T animatable) { return path("animations", ".animation.json"); }
}
