// Stand-in for GeckoLib's SingletonGeoAnimatable.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        // Always triggers locally; GeckoLib sends a packet when this is called server-side.
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
