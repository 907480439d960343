package com.ixlelio.hsrphainon.logic;

import com.ixlelio.hsrphainon.client.renderer.UltimateEffectRenderer;
import com.ixlelio.hsrphainon.common.HsrPhainonConstants;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Binds each named step to a callback taking a player and an item stack. ActionQueue stores a step
 * by its enum name in player data and later rebuilds it with valueOf, so renaming a constant makes
 * a saved entry under the old name fail that lookup and be dropped.
 */
public enum Action {
    None((player, stack) -> {}),
    
    BasicAttack1((player, stack) -> LogicDawnmaker.logicBasicATK(player, 1)),
    
    BasicAttack2((player, stack) -> LogicDawnmaker.logicBasicATK(player, 2)),
    
    /**
     * Ignores the stack. The world call gets the player's three coordinates, the configured
     * last-attack damage and explosion type, and false for its boolean; then the player's own
     * m_21233_ value is passed back to m_21153_.
     */
    LastAttack((player, stack) -> {
        HsrPhainonConstants.world(player).m_255391_(
                player,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                HsrPhainonConstants.getLastAttackDamage(),
                false,
                HsrPhainonConstants.getExplosionType()
        );
        player.m_21153_(player.m_21233_());
        player.m_21219_();
    }),
    
    /**
     * Calls landing first, then sets both locks. eventReset later clears only MoveLock, so it
     * still sees VerticalLock and skips a second landing.
     */
    Landing((player, stack) -> {
        LogicDawnmaker.landing(player);
        HsrPhainonConstants.tagPlayerData(player).m_128379_("MoveLock", true);
        HsrPhainonConstants.tagPlayerData(player).m_128379_("VerticalLock", true);
    }),

    TransFormEffect((player, stack) -> UltimateEffectRenderer.startTransformationEffect()),

    Skill((player, stack) -> LogicDawnmaker.logicSkill(player)),

    Technique((player, stack) -> LogicDawnmaker.logicTechnique(player));

    private final BiConsumer<Player, ItemStack> action;

    Action(BiConsumer<Player, ItemStack> actionLogic) {
        this.action = actionLogic;
    }

    public void execute(Player player, ItemStack stack) {
        this.action.accept(player, stack);
    }
}
