/*
 * Adds lines to ItemDawnmaker tooltips: the mode name, the Coreflame count and how many transforms
 * it pays for, and technique points, with a regen countdown when they are below the maximum. A
 * blank spacer follows, then a details block when Screen.m_96638_() is true, or a hint line
 * otherwise. All lines are built in a separate list and inserted in one step after the first
 * existing tooltip line.
 */
package com.ixlelio.hsrphainon.client.tooltip;

import com.ixlelio.hsrphainon.item.ItemDawnmaker;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hsrphainon", value = Dist.CLIENT)
public class TooltipHandler {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof ItemDawnmaker)) return;

        List<Component> list = event.getToolTip();
        CompoundTag itemTag = stack.m_41784_();
        List<Component> customLines = new ArrayList<>();

        //Name Reveal
        String mode = (stack.m_41782_() && itemTag.m_128471_("Mode"))
                ? "message.hsrphainon.mode_change.khaslana"
                : "message.hsrphainon.mode_change.phainon";

        customLines.add(Component.m_237115_(mode).m_130940_(ChatFormatting.ITALIC));


        //Palace Flame Skill
        int coreFlame = itemTag.m_128451_("Coreflame");
        customLines.add(Component.m_237110_("message.hsrphainon.coreflame", coreFlame).m_130940_(ChatFormatting.GOLD));
        // Integer division rounds down: with a cost of 100, 250 Coreflame gives 2 cycles and 99
        // gives 0.
        int cycles = coreFlame / ItemDawnmaker.TRANSFORM_COREFLAME_COST;
        customLines.add(Component.m_237110_("message.hsrphainon.cycles", cycles).m_130940_(ChatFormatting.YELLOW));


        //Phainon Unique Skill
        int techniquePoints = itemTag.m_128451_("TechniquePoints");
        if(techniquePoints < ItemDawnmaker.MAX_TECHNIQUE_POINTS) {
            // The countdown is the regen period minus the elapsed timer, in ticks. Dividing by
            // 20.0 and taking the ceiling rounds it up to whole seconds, so with a 600-tick period
            // a timer of 590 shows 1 second and a timer of 0 shows 30.
            int regenCountDown = ItemDawnmaker.TECHNIQUE_POINT_REGEN_TICKS - itemTag.m_128451_("TechniquePointsRegenTimer");
            int regenSeconds = (int)Math.ceil(regenCountDown / 20.0);

            customLines.add(Component.m_237110_("message.hsrphainon.techniquePointsWithRegen", techniquePoints, ItemDawnmaker.MAX_TECHNIQUE_POINTS, regenSeconds).m_130940_(ChatFormatting.LIGHT_PURPLE));
        } else {
            customLines.add(Component.m_237110_("message.hsrphainon.techniquePoints", techniquePoints, ItemDawnmaker.MAX_TECHNIQUE_POINTS).m_130940_(ChatFormatting.LIGHT_PURPLE));
        }


        // An empty component serves as a blank spacer line between the stats and the details
        // block.
        customLines.add(Component.m_237113_(""));


        //Details and Shift Showup
        if (Screen.m_96638_()) {
            customLines.add(Component.m_237115_("message.hsrphainon.details_title").m_130940_(ChatFormatting.BOLD));

            String nameKey = itemTag.m_128471_("Mode")
                    ? "name.hsrphainon.khaslana"
                    : "name.hsrphainon.nameless";

            Component trueName = Component.m_237115_(nameKey);

            customLines.add(Component.m_237110_("message.hsrphainon.description", trueName).m_130940_(ChatFormatting.GRAY));

        } else {
            customLines.add(Component.m_237115_("message.hsrphainon.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        }


        //Push all line made above into tooltip.
        int insertIndex = Math.min(1, list.size());
        list.addAll(insertIndex, customLines);
    }
}
