// Stand-in for GeckoLib's GeoItem.
package software.bernie.geckolib.animatable;

import net.minecraft.world.item.ItemStack;

public interface GeoItem extends SingletonGeoAnimatable {
    static long getId(ItemStack stack) { return stack.m_41782_() ? stack.m_41784_().getLong("GeckoLibID") : Long.MAX_VALUE; }
}
