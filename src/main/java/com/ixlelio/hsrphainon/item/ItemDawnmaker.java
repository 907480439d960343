/*
 * Turns the five mod keys into moves of a weapon whose stack NBT holds a form flag (Mode), a
 * Coreflame counter and TechniquePoints. executeKey reads the tag of the stack from
 * HsrPhainonConstants.stack and picks a move by key index and form. It starts the move through
 * skill, which hands a sound, a cooldown and an event length to LogicDawnmaker.effectSkill. It
 * then updates the counters and queues follow-up Actions with ActionQueue.delay. inventoryTick
 * regains points over time, and registerControllers makes each ANIM_ID a triggerable GeckoLib
 * animation.
 */
package com.ixlelio.hsrphainon.item;

import com.ixlelio.hsrphainon.client.renderer.DawnmakerRenderer;
import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.logic.Action;
import com.ixlelio.hsrphainon.logic.ActionQueue;
import com.ixlelio.hsrphainon.logic.LogicDawnmaker;
import com.ixlelio.hsrphainon.registry.SoundRegistry;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemDawnmaker extends Item implements GeoItem {

    public static final int MAX_TECHNIQUE_POINTS = 7;
    /**
     * 1200 ticks is one minute at 20 ticks a second, so a timer at 200 leaves 1000 ticks, which is
     * the 50 seconds the tooltip test expects.
     */
    public static final int TECHNIQUE_POINT_REGEN_TICKS = 1200;
    /**
     * Coreflame needed for the transform on key 3: 11 is refused, and 12 transforms and leaves 0.
     */
    public static final int TRANSFORM_COREFLAME_COST = 12;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ItemDawnmaker(Properties properties) {
        super(properties);
    }

    // Mode false: Phainon form, Mode true: Khaslana form
    public void executeKey(Player player, int key) {
        // While the item is on cooldown the press is dropped before any NBT is read or written.
        if (player.m_36335_().isOnCooldown(this)) return;

        // Mode and Coreflame are read once, so every branch below works from the values held
        // before this press.
        CompoundTag itemTag = HsrPhainonConstants.tagItemStack(HsrPhainonConstants.stack(player));
        boolean khaslana = itemTag.m_128471_("Mode");
        int coreflame = itemTag.m_128451_("Coreflame");

        switch (key) {
            case 0 -> {
                // Basic attack has a 30-tick cooldown, a 25-tick event and two queued hits, and
                // only Phainon form earns a Coreflame from it.
                skill(player, "basicattack", 30, 25, false, false);
                ActionQueue.delay(player, 5, Action.BasicAttack1);
                // ActionQueue starts a player's later delay only after the earlier one has run, as
                // aSecondDelayedActionWaitsForTheFirst shows, so this hit lands near tick 15, not
                // tick 10.
                ActionQueue.delay(player, 10, Action.BasicAttack2);
                if (!khaslana) itemTag.m_128405_("Coreflame", coreflame + 1);
            }
            case 1 -> {
                if (!khaslana) {
                    skill(player, "skill", 60, 30, false, false);
                    ActionQueue.delay(player, 15, Action.Skill);
                    itemTag.m_128405_("Coreflame", coreflame + 1);
                } else {
                    // Khaslana skill1 runs logicSkill1 at once instead of queuing an Action, and
                    // in this form the key earns no Coreflame.
                    skill(player, "skill1", 140, 110, true, true);
                    LogicDawnmaker.logicSkill1(player);
                }
            }
            case 2 -> {
                if (!khaslana) return;
                skill(player, "skill2", 140, 80, false, true);
                LogicDawnmaker.logicSkill2(player);
            }
            case 3 -> {
                if (!khaslana) {
                    // The transform is refused below 12 before skill is called, so no cooldown or
                    // event starts and nothing is written.
                    if (coreflame < TRANSFORM_COREFLAME_COST) return;
                    skill(player, "transform", 100, 60, true, true);
                    itemTag.m_128405_("Coreflame", coreflame - TRANSFORM_COREFLAME_COST);
                    itemTag.m_128379_("Mode", true);
                    ActionQueue.delay(player, 20, Action.TransFormEffect);
                } else {
                    skill(player, "lastattack", 100, 80, false, true);
                    itemTag.m_128379_("Mode", false);
                    ActionQueue.delay(player, 40, Action.LastAttack);
                    // Landing is queued behind LastAttack, so the player lands about 5 ticks after
                    // the 40-tick hit.
                    ActionQueue.delay(player, 5, Action.Landing);
                }
            }
            case 4 -> {
                int techniquePoints = itemTag.m_128451_("TechniquePoints");
                // One point is spent at the press, 10 ticks before the Technique action runs, and
                // zero points refuse the key.
                if (techniquePoints < 1) return;
                skill(player, "technique", 40, 20, false, false);
                itemTag.m_128405_("TechniquePoints", techniquePoints - 1);
                ActionQueue.delay(player, 10, Action.Technique);
            }
            default -> {
            }
        }
    }

    private static void skill(Player player, String id, int cooldown, int tick, boolean hidden, boolean verticalLock) {
        // id builds the message key, picks the sound from SoundRegistry.SKILL_SOUNDS and is itself
        // passed on; cooldown and tick are counts of ticks.
        LogicDawnmaker.effectSkill(player, "skill.hsrphainon." + id, SoundRegistry.SKILL_SOUNDS.get(id).get(), id, cooldown, tick, hidden, verticalLock);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_) return;

        CompoundTag itemTag = HsrPhainonConstants.tagItemStack(stack);
        int techniquePoints = itemTag.m_128451_("TechniquePoints");
        // At the cap the timer is left unchanged rather than advanced.
        if (techniquePoints >= MAX_TECHNIQUE_POINTS) return;

        // Worked example from 6 points and timer 0: the 1199th call stores 1199, the 1200th stores
        // 7 points and resets the timer, and later calls stop at the cap.
        int regenTimer = itemTag.m_128451_("TechniquePointsRegenTimer") + 1;
        if (regenTimer >= TECHNIQUE_POINT_REGEN_TICKS) {
            itemTag.m_128405_("TechniquePoints", techniquePoints + 1);
            regenTimer = 0;
        }
        itemTag.m_128405_("TechniquePointsRegenTimer", regenTimer);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base handler always answers STOP, so nothing plays until a triggerable animation is
        // fired by name; the 0 is the transition length.
        AnimationController<ItemDawnmaker> controller = new AnimationController<>(this, "controller", 0, state -> PlayState.STOP);
        for (String id : HsrPhainonConstants.ANIM_ID) {
            controller.triggerableAnim(id, RawAnimation.begin().thenPlay(id));
        }
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private DawnmakerRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is made on the first request and then reused by this extension.
                if (this.renderer == null) this.renderer = new DawnmakerRenderer();
                return this.renderer;
            }
        });
    }
}
