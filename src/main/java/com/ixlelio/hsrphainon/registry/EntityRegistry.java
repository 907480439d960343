/*
 * Declares the mod's three entity types in a deferred register under namespace hsrphainon;
 * HsrPhainon attaches ENTITIES to the mod bus, and each RegistryObject resolves once registration
 * has run. All are MISC, so none take part in natural spawning.
 */
package com.ixlelio.hsrphainon.registry;

import com.ixlelio.hsrphainon.entity.Skill1Entity;
import com.ixlelio.hsrphainon.entity.Skill1HitboxEntity;
import com.ixlelio.hsrphainon.entity.Skill2Entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityRegistry {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "hsrphainon");

    /**
     * The supplier builds the type only at registration; get() before then throws, which is why
     * ClientSetup reads these in the renderer event.
     */
    public static final RegistryObject<EntityType<Skill1Entity>> SKILL1_ENTITY = ENTITIES.register("skill1_entity",
            () -> EntityType.Builder.<Skill1Entity>of(Skill1Entity::new, MobCategory.MISC).sized(1.0F, 1.0F).build("skill1_entity"));

    /**
     * The hitbox is 2 by 2 blocks in width and height, twice the size of the other two.
     */
    public static final RegistryObject<EntityType<Skill1HitboxEntity>> SKILL1_HITBOX_ENTITY = ENTITIES.register("skill1_hitbox_entity",
            () -> EntityType.Builder.<Skill1HitboxEntity>of(Skill1HitboxEntity::new, MobCategory.MISC).sized(2.0F, 2.0F).build("skill1_hitbox_entity"));

    public static final RegistryObject<EntityType<Skill2Entity>> SKILL2_ENTITY = ENTITIES.register("skill2_entity",
            () -> EntityType.Builder.<Skill2Entity>of(Skill2Entity::new, MobCategory.MISC).sized(1.0F, 1.0F).build("skill2_entity"));
}
