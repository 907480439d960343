/*
 * Pushes every float it can reach on a server-side living entity to Float.MAX_VALUE in three
 * passes: the entity's saved top-level NBT, reloaded only if a float changed; its persistent data
 * compound, edited in place; and the instance fields of its own classes. Null targets and
 * client-side calls return at once.
 */
package com.ixlelio.hsrphainon.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.LivingEntity;

public class FloatMaxUtil {

    // Vanilla keys we must NOT touch
    private static final Set<String> VANILLA_SAFE_KEYS = Set.of(
        "Pos", "Motion", "Rotation",
        "FallDistance", "Fire", "Air", "OnGround",
        "Invulnerable", "PortalCooldown",
        "UUID", "Health", "HurtTime", "DeathTime", "AbsorptionAmount",
        "Attributes", "ActiveEffects", "Brain"
    );

    public static void maxOutAllFloats(LivingEntity target) {
        if (target == null || target.level().isClientSide) return;

        // ----------------------------------------------------
        // 1. FULL NBT scan
        // ----------------------------------------------------
        CompoundTag fullNbt = new CompoundTag();
        // Only direct keys with a float tag are rewritten, so floats nested in compounds or lists
        // stay as saved.
        target.saveWithoutId(fullNbt);
        boolean nbtModified = false;

        // Only top-level float tags are changed
        for (String key : new HashSet<>(fullNbt.getAllKeys())) {
            if (VANILLA_SAFE_KEYS.contains(key)) continue;
            if (key.startsWith("Forge")) continue; // Forge internal data — don't touch

            if (fullNbt.getTagType(key) == Tag.TAG_FLOAT) {
                fullNbt.putFloat(key, Float.MAX_VALUE);
                nbtModified = true;
            }
        }

        // Reloading happens only when some float was rewritten.
        if (nbtModified) {
            target.load(fullNbt);
        }

        // ----------------------------------------------------
        // 2. Persistent Data scan
        // ----------------------------------------------------
        CompoundTag persistentNbt = target.getPersistentData();
        if (persistentNbt != null) {
            // Changes go into the compound the entity returned, with no load step afterwards.
            for (String key : new HashSet<>(persistentNbt.getAllKeys())) {
                if (persistentNbt.getTagType(key) == Tag.TAG_FLOAT) {
                    persistentNbt.putFloat(key, Float.MAX_VALUE);
                }
            }
        }

        // ----------------------------------------------------
        // 3. Java Reflection scan — only classes outside net.minecraft
        // ----------------------------------------------------
        Class<?> clazz = target.getClass();
        // The walk stops at the first class named net.minecraft.*, so a plain vanilla entity gets
        // no field changes.
        while (clazz != null && !clazz.getName().startsWith("net.minecraft.")) {
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    // Matching is on the lowercased name, so a field named hurtTime becomes
                    // hurttime, contains "time" and is skipped.
                    String fieldName = field.getName().toLowerCase();
                    // Skip time-related fields to avoid breaking animations or death timers
                    if (fieldName.contains("time") || fieldName.contains("tick") || fieldName.contains("anim")) continue;
                    if (Modifier.isStatic(field.getModifiers())) continue;

                    // Only exact float and Float fields are set; any exception is swallowed for
                    // that field alone, so the scan goes on.
                    if (field.getType() == float.class) {
                        field.setFloat(target, Float.MAX_VALUE);
                    } else if (field.getType() == Float.class) {
                        field.set(target, Float.MAX_VALUE);
                    }
                } catch (Exception ignored) {
                    // Ignore fields we can't modify
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
