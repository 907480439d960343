// Stand-in for GeckoLib's BakedGeoModel.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    /**
     * Searches only the top-level bones, while GeckoLib also searches their children.
     */
    public Optional<GeoBone> getBone(String name) { return topLevelBones.stream().filter(bone -> bone.getName().equals(name)).findFirst(); }
}
