/*
 * GeckoLib item renderer for ItemDawnmaker. On each draw, m_108829_ passes the stack to
 * DawnmakerModel, works out flags from the display context, skips hidden stacks in animated
 * contexts and then calls the parent renderer. preRender then combines those flags with
 * CustomModelData to leave exactly one of six bones visible. The flags live in instance fields, so
 * preRender depends on m_108829_ having run first for the same draw.
 */
package com.ixlelio.hsrphainon.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ixlelio.hsrphainon.client.model.DawnmakerModel;
import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.item.ItemDawnmaker;
import com.ixlelio.hsrphainon.logic.LogicDawnmaker;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class DawnmakerRenderer extends GeoItemRenderer<ItemDawnmaker> {
    private ItemDisplayContext currentContext = ItemDisplayContext.NONE;
    /**
     * True only for FIRST_PERSON_RIGHT_HAND; left-hand first person falls under disableAnims
     * instead.
     */
    private boolean isFirstPerson;
    private boolean disableAnims;

    public DawnmakerRenderer() {
        super(new DawnmakerModel());
    }

    @Override
    public void m_108829_(
            ItemStack stack,
            ItemDisplayContext displayContext,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay
    ) {
        // Give current ItemStack to Model
        ((DawnmakerModel) getGeoModel()).setCurrentStack(stack);

        currentContext = displayContext;
        // GUI, FIXED, GROUND and both left-hand contexts count as static; in preRender they show
        // only the idle bones.
        this.disableAnims =
                displayContext == ItemDisplayContext.GUI
                        || displayContext == ItemDisplayContext.FIXED
                        || displayContext == ItemDisplayContext.GROUND
                        || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                        || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

        // A hidden stack is skipped only in animated contexts; in a static context such as GUI it
        // still draws its idle bone.
        if (LogicDawnmaker.isHidden(stack) && !disableAnims)
            return;

        // Set after the early return, so on a skipped draw the field keeps its earlier value;
        // nothing is drawn in that case.
        isFirstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;

        // Give the flag to Model
        ((DawnmakerModel) getGeoModel()).setAnimDisabled(disableAnims);

        super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
    }

    @Override
    public void preRender(
            PoseStack poseStack,
            ItemDawnmaker animatable,
            BakedGeoModel model,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            boolean isRebind,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red, float green, float blue, float alpha
    ) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isRebind, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);

        ItemStack stack = this.getCurrentItemStack();
        CompoundTag itemTag = HsrPhainonConstants.tagItemStack(stack);
        // A null item tag is treated as model 0, the first mode.
        int currentModel = (itemTag != null) ? itemTag.m_128451_("CustomModelData") : 0;

        final boolean isMode = (currentModel == 1);

        // Toggle visibility for BOTH model sets based on isFirstPerson, isMode AND disableAnims
        this.model.getBone("dawnmaker").ifPresent(bone -> bone.setHidden(disableAnims || isFirstPerson || isMode));
        this.model.getBone("dawnmaker_fp").ifPresent(bone -> bone.setHidden(disableAnims || (!isFirstPerson) || isMode));

        // Worked case: in FIRST_PERSON_RIGHT_HAND with CustomModelData 1, disableAnims is false
        // and isFirstPerson and isMode are true, so only dawnmaker2_fp stays visible. In GUI with
        // model 0, only dawnmaker_idle does.
        this.model.getBone("dawnmaker2").ifPresent(bone -> bone.setHidden(disableAnims || isFirstPerson || !isMode));
        this.model.getBone("dawnmaker2_fp").ifPresent(bone -> bone.setHidden(disableAnims || (!isFirstPerson) || !isMode));

        // The idle bones are shown only when disableAnims is true, and isMode decides which one of
        // the two.
        this.model.getBone("dawnmaker_idle").ifPresent(bone -> bone.setHidden(!disableAnims || isMode));
        this.model.getBone("dawnmaker2_idle").ifPresent(bone -> bone.setHidden(!disableAnims || !isMode));
    }

}
