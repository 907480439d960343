/*
 * Runs each move on the server against zombies, a cow and a custom boss placed around the player.
 * It checks who is hurt, which skill entities appear and leave, and how NBT and player data change
 * over time. Tick counts are chosen just past the delays and event lengths set in executeKey.
 */
package com.ixlelio.hsrphainon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlelio.hsrphainon.entity.Skill1Entity;
import com.ixlelio.hsrphainon.entity.Skill2Entity;
import com.ixlelio.hsrphainon.logic.Action;
import com.ixlelio.hsrphainon.logic.ActionQueue;
import com.ixlelio.hsrphainon.registry.DamageTypesRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SkillsTest extends HostTest {

    /** Stands for a modded boss: it takes only true damage and ignores health set from outside. */
    static class Boss extends Zombie {
        /**
         * Static, so every Boss shares it; the technique test expects it still at 1.0.
         */
        static float shared = 1.0F;
        /**
         * Set on every hurt call, and true only when that call's damage was TRUE_DAMAGE; any other
         * damage is refused without harm.
         */
        private boolean struck;

        Boss(Level level) {
            super(EntityType.ZOMBIE, level);
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            struck = source.is(DamageTypesRegistry.TRUE_DAMAGE);
            return struck && super.m_6469_(source, amount);
        }

        @Override
        public void m_21153_(float health) {
            // Health may be lowered only while the latest hurt call was true damage; otherwise
            // only raises pass, so outside code cannot drain it.
            if (struck || health > getHealth()) super.m_21153_(health);
        }
    }

    /**
     * Counts entities of the given type, subclasses included.
     */
    private long count(Class<?> type) {
        return level.getAllEntities().stream().filter(type::isInstance).count();
    }

    @Test
    void basicAttackHurtsMobsInReachOnly() {
        CompoundTag tag = give();
        // Zombies start at 20 health. The first hit at tick 5 takes front to 10 by tick 6, and the
        // second hit near tick 15 kills it, while behind and far are untouched.
        Zombie front = spawn(EntityType.ZOMBIE, 0, 2);
        Zombie behind = spawn(EntityType.ZOMBIE, 0, -3);
        Zombie far = spawn(EntityType.ZOMBIE, 0, 6);
        key(0);
        tick(6);
        assertEquals(10.0F, front.getHealth());
        tick(14);
        assertFalse(front.m_6084_());
        assertEquals(20.0F, behind.getHealth());
        assertEquals(20.0F, far.getHealth());
        assertEquals(1, tag.m_128451_("Coreflame"));
    }

    @Test
    void skillHurtsAndKnocksAsideMobsInTheHalfBoxInFront() {
        CompoundTag tag = give();
        // 17 ticks passes the 15-tick Skill delay. Front drops to 5 and is pushed sideways and
        // onward, while besideBehind, 0.6 behind, lies outside the half box.
        Zombie front = spawn(EntityType.ZOMBIE, 0, 2);
        Zombie besideBehind = spawn(EntityType.ZOMBIE, 0, -0.6);
        key(1);
        tick(17);
        assertEquals(5.0F, front.getHealth());
        assertTrue(front.m_20185_() < -0.1D && front.m_20189_() > 2.1D);
        assertEquals(20.0F, besideBehind.getHealth());
        assertEquals(1, tag.m_128451_("Coreflame"));
    }

    @Test
    void skill1SwordTurnsDownOntoTheLineAndGoesWithTheEvent() {
        give("Mode", true);
        // After 60 ticks the sword sits at y 10 with pitch under 45 and has killed the zombie on
        // its line. At 111 ticks, just past the 110-tick event, the sword is gone.
        Zombie inLine = spawn(EntityType.ZOMBIE, -1.5, 6);
        Zombie aside = spawn(EntityType.ZOMBIE, 4, 6);
        key(1);
        tick(60);
        Skill1Entity sword = (Skill1Entity) level.getAllEntities().stream().filter(Skill1Entity.class::isInstance).findFirst().orElseThrow();
        assertTrue(sword.m_146909_() < 45.0F && sword.m_20186_() == 10.0D);
        assertFalse(inLine.m_6084_());
        assertEquals(20.0F, aside.getHealth());
        tick(51);
        assertEquals(0, count(Skill1Entity.class));
    }

    @Test
    void skill2MeteorsFallAheadAndExplodeOnTheGround() {
        give("Mode", true);
        Zombie ahead = spawn(EntityType.ZOMBIE, 0, 20);
        Zombie behind = spawn(EntityType.ZOMBIE, 0, -10);
        key(2);
        // All 13 meteors exist right after the press, and 81 ticks, one past the 80-tick event,
        // leaves none.
        assertEquals(13, count(Skill2Entity.class));
        tick(81);
        assertEquals(0, count(Skill2Entity.class));
        assertFalse(ahead.m_6084_());
        assertEquals(20.0F, behind.getHealth());
    }

    @Test
    void ultimateTransformsThenLastAttackTurnsBack() {
        // 12 Coreflame is spent to 0 and Mode is set at the press. 61 ticks plus 40 makes 101,
        // past the 100-tick cooldown, so the last attack is accepted. Its hit near tick 40 kills
        // near and leaves the player at 20 health. Landing 5 ticks later brings the player from y
        // 4 to 0.
        CompoundTag tag = give("Coreflame", 12);
        key(3);
        assertTrue(tag.m_128471_("Mode"));
        assertEquals(0, tag.m_128451_("Coreflame"));
        tick(61);
        assertEquals(1, tag.m_128451_("CustomModelData"));
        tick(40);
        Zombie near = spawn(EntityType.ZOMBIE, 0, 3);
        player.m_6021_(0, 4, 0);
        player.m_21153_(5.0F);
        key(3);
        assertFalse(tag.m_128471_("Mode"));
        tick(41);
        assertFalse(near.m_6084_());
        assertEquals(20.0F, player.getHealth());
        tick(6);
        assertEquals(0.0D, player.m_20186_());
        tick(40);
        assertEquals(0, tag.m_128451_("CustomModelData"));
    }

    @Test
    void techniqueKillsEveryEnemyWithinEightBlocksEvenOneThatShrugsOffStrikes() {
        // Near at 5 and the boss at 4 must die, though the boss refuses all but true damage and
        // ignores outside health drops. Far at 12 survives, and the cow at 3, 3 keeps its full 10
        // health.
        CompoundTag tag = give("TechniquePoints", 1);
        Zombie near = spawn(EntityType.ZOMBIE, 0, 5);
        Zombie far = spawn(EntityType.ZOMBIE, 0, 12);
        Cow cow = spawn(EntityType.COW, 3, 3);
        Boss boss = new Boss(level);
        boss.m_7678_(4, 0, 0, 0, 0);
        level.m_7967_(boss);
        key(4);
        assertEquals(0, tag.m_128451_("TechniquePoints"));
        tick(11);
        assertFalse(near.m_6084_());
        assertFalse(boss.m_6084_());
        assertEquals(1.0F, Boss.shared);
        assertTrue(far.m_6084_());
        assertEquals(10.0F, cow.getHealth());
    }

    @Test
    void eventTimerHoldsThePlayerThenResetsAndLands() {
        CompoundTag tag = give();
        // With the player at y 3, key 1 sets EventTimer 30, f_35935_ and no gravity on the server,
        // and an explosion does no harm. One tick later the client reads 29. After 30 more ticks
        // the tag is gone, both flags are off, the player is at y 0 and the client reads 0.
        player.m_6021_(0, 3, 0);
        key(1);
        assertEquals(30, serverData().m_128451_("EventTimer"));
        assertTrue(player.m_150110_().f_35935_ && player.isNoGravity());
        assertFalse(player.m_6469_(level.damageSources().explosion(null), 1.0F));
        tick(1);
        assertEquals(29, clientData().m_128451_("EventTimer"));
        tick(30);
        assertFalse(serverData().m_128441_("EventTimer"));
        assertFalse(player.m_150110_().f_35935_ || player.isNoGravity());
        assertEquals(0.0D, player.m_20186_());
        assertEquals(0, clientData().m_128451_("EventTimer"));
        assertTrue(tag.m_128441_("CustomModelData") && !tag.m_128441_("ModelTimer"));
    }

    @Test
    void techniquePointsRegainOneEach1200TicksUpToSeven() {
        CompoundTag tag = give("TechniquePoints", 6);
        // 1199 ticks leave 6 points, the 1200th adds the seventh, and another 1200 add nothing at
        // the cap.
        tick(1199);
        assertEquals(6, tag.m_128451_("TechniquePoints"));
        tick(1);
        assertEquals(7, tag.m_128451_("TechniquePoints"));
        tick(1200);
        assertEquals(7, tag.m_128451_("TechniquePoints"));
    }

    @Test
    void refusedKeysChangeNothing() {
        // 11 Coreflame is one short of the transform, key 2 needs Khaslana form and key 4 needs a
        // point, so the tag prints unchanged. The second key 0, one tick after the first, falls
        // within its 30-tick cooldown, so Coreflame only reaches 12.
        CompoundTag tag = give("Coreflame", 11);
        key(2);
        key(3);
        key(4);
        assertFalse(serverData().m_128441_("EventTimer"));
        assertFalse(player.m_36335_().isOnCooldown(player.m_21205_().m_41720_()));
        assertEquals("{Coreflame=11}", tag.toString());
        key(0);
        tick(1);
        key(0);
        assertEquals(12, tag.m_128451_("Coreflame"));
    }

    @Test
    void aSecondDelayedActionWaitsForTheFirst() {
        give();
        // Landing is queued first, so LastAttack waits behind it. After 3 ticks the player has
        // landed at y 0 but still has 5 health, and only by tick 6 is it back at 20.
        player.m_6021_(0, 6.5, 0);
        player.m_21153_(5.0F);
        ActionQueue.delay(player, 2, Action.Landing);
        ActionQueue.delay(player, 2, Action.LastAttack);
        tick(3);
        assertEquals(0.0D, player.m_20186_());
        assertEquals(5.0F, player.getHealth());
        tick(3);
        assertEquals(20.0F, player.getHealth());
    }
}
