/*
 * GeckoLib model for ItemDawnmaker that returns fixed model and animation resources and picks one
 * of two textures from the stack the renderer last passed to setCurrentStack. The stack is kept in
 * a field, so the texture choice depends on setCurrentStack being called before each render.
 */
package com.ixlelio.hsrphainon.client.model;

import com.ixlelio.hsrphainon.item.ItemDawnmaker;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.model.GeoModel;

public class DawnmakerModel extends GeoModel<ItemDawnmaker> {
    public DawnmakerModel() {
        super();
    }

    // Var to store current ItemStack
    private ItemStack currentStack;

    public void setCurrentStack(ItemStack stack) {
        this.currentStack = stack;
    }

    // Var to track whether animations are disabled for the current display context
    private boolean isAnimDisabled = false;

    public void setAnimDisabled(boolean isAnimDisabled) {
        this.isAnimDisabled = isAnimDisabled;
    }

    @Override
    public ResourceLocation getModelResource(ItemDawnmaker animatable) {
        return ResourceLocation.fromNamespaceAndPath("hsrphainon", "geo/item/dawnmaker.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ItemDawnmaker animatable) {

        // By this case, we change Dawnmaker's texture with Custom Model Data parts
        boolean isMode = (currentStack != null && currentStack.m_41784_().m_128451_("CustomModelData") == 1);

        String textureName = isMode ? "dawnmaker2.png" : "dawnmaker.png";

        return ResourceLocation.fromNamespaceAndPath("hsrphainon", "textures/item/" + textureName);
    }

    @Override
    public ResourceLocation getAnimationResource(ItemDawnmaker animatable) {
        return ResourceLocation.fromNamespaceAndPath("hsrphainon", "animations/dawnmaker.animation.json");
    }




}
