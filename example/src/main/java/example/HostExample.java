/*
 * Runs the mod from standard input, one command per line: main trims and splits each line on
 * whitespace, run acts on the game, and report prints the resulting state only when the command
 * succeeded. run and press act on both sides at once, the local player mc.f_91074_ and the player
 * of the single-player server. press judges whether a control took effect from mc.performed,
 * mc.f_91080_ or the local player's input. report keeps messagesSeen and playing across calls so
 * that action-bar messages and animation changes print once each.
 */
package example;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.registry.KeyBindRegistry;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/** Plays the host's part: loads the mod through the stand-in loader, builds the world, then takes one command a line. */
public class HostExample {
    private final Minecraft mc = Minecraft.start();
    /**
     * Last animation seen per layer id, compared by identity, so a new animation object prints
     * even under the same name; an id prints nothing until its layer first plays something.
     */
    private final Map<String, IAnimation> playing = new HashMap<>();
    /**
     * Count of action-bar messages already printed; report prints from this index to the end of
     * the list and leaves it at the list size.
     */
    private int messagesSeen;

    public static void main(String[] args) throws IOException {
        HostExample host = new HostExample();
        System.out.println("hsrphainon loaded. Commands: give [Tag=int|true|false ...], mob X Y Z, animal X Y Z, look YAW PITCH, key N,"
                + " press attack|use|drop|inventory|escape|scroll|forward|jump, tooltip [shift], tick N");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                // report runs only when run returns normally, so a failed command prints its error
                // line and no state.
                host.run(line.trim().split("\\s+"));
                host.report();
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                System.out.println("error: missing or bad number in '" + line.trim() + "'");
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /**
     * Arguments are read by position with no count check, so missing or malformed ones throw the
     * exceptions main turns into error lines.
     */
    private void run(String[] words) {
        ServerPlayer player = mc.getSingleplayerServer().player();
        switch (words[0]) {
            case "give" -> {
                // Resolved by the id hsrphainon:dawnmaker, so this needs ItemRegistry's entry to
                // exist.
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("hsrphainon", "dawnmaker")));
                for (int i = 1; i < words.length; i++) {
                    // Each argument splits at its first '=': 'Mode=true' stores a boolean,
                    // 'Count=3' an int, 'Count=x' throws NumberFormatException and 'Mode' alone
                    // leaves tag[1] missing.
                    String[] tag = words[i].split("=", 2);
                    if (tag[1].matches("true|false")) stack.m_41784_().m_128379_(tag[0], Boolean.parseBoolean(tag[1]));
                    else stack.m_41784_().m_128405_(tag[0], Integer.parseInt(tag[1]));
                }
                mc.give(stack);
            }
            case "mob", "animal" -> {
                LivingEntity mob = (words[0].equals("mob") ? EntityType.ZOMBIE : EntityType.COW).create(player.m_9236_());
                // Placed at X Y Z from words 1 to 3, with both float arguments fixed at zero.
                mob.m_7678_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0.0F, 0.0F);
                player.m_9236_().m_7967_(mob);
            }
            case "look" -> {
                for (Player each : new Player[]{mc.f_91074_, player}) {
                    each.setYRot(Float.parseFloat(words[1]));
                    each.m_146926_(Float.parseFloat(words[2]));
                }
            }
            // N indexes KeyBindRegistry.hsrphainonKey, 0 to 4; 5 or more throws and prints as a
            // bad number.
            case "key" -> mc.press(KeyBindRegistry.hsrphainonKey[Integer.parseInt(words[1])]);
            case "press" -> System.out.println("  " + words[1] + (press(words[1]) ? " went through" : " was cancelled"));
            case "tooltip" -> {
                // Shift is held only while the tooltip is built, so tooltip code that checks it
                // sees it down, then released before the next command.
                mc.setKey(GLFW.GLFW_KEY_LEFT_SHIFT, words.length > 1 && words[1].equals("shift"));
                mc.f_91074_.m_21205_().getTooltipLines(mc.f_91074_).forEach(line -> System.out.println("  | " + line.getString()));
                mc.setKey(GLFW.GLFW_KEY_LEFT_SHIFT, false);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) mc.tick();
            }
            default -> throw new IllegalArgumentException("unknown command '" + words[0] + "'");
        }
    }

    /**
     * Returns whether one control took effect; mc.performed is cleared first so only actions
     * recorded during this press count.
     */
    private boolean press(String control) {
        mc.performed.clear();
        switch (control) {
            case "escape", "scroll" -> {
                if (control.equals("scroll")) mc.onScroll(1.0D); else mc.press(GLFW.GLFW_KEY_ESCAPE);
                // Escape counts as through when mc.f_91080_ is null afterwards, scroll only when
                // 'scroll' was recorded.
                return control.equals("escape") ? mc.f_91080_ == null : mc.performed.contains(control);
            }
            case "forward", "jump" -> {
                int key = control.equals("forward") ? GLFW.GLFW_KEY_W : GLFW.GLFW_KEY_SPACE;
                // The key is held across exactly one tick; the input fields filled in that tick
                // keep their values until the next one, so they can be read after release.
                mc.setKey(key, true);
                mc.tick();
                mc.setKey(key, false);
                return control.equals("forward") ? mc.f_91074_.input.f_108567_ > 0.0F : mc.f_91074_.input.f_108572_;
            }
            default -> {
                KeyMapping mapping = switch (control) {
                    case "attack" -> mc.f_91066_.keyAttack;
                    case "use" -> mc.f_91066_.keyUse;
                    case "drop" -> mc.f_91066_.f_92094_;
                    case "inventory" -> mc.f_91066_.keyInventory;
                    // An unknown control throws here, so main prints the error and report does not
                    // run.
                    default -> throw new IllegalArgumentException("unknown control '" + control + "'");
                };
                mc.press(mapping);
                // The press is handled during this tick; inventory counts as through when
                // mc.f_91080_ is set afterwards, other controls when their name was recorded.
                mc.tick();
                return control.equals("inventory") ? mc.f_91080_ != null : mc.performed.contains(control);
            }
        }
    }

    private void report() {
        ServerPlayer player = mc.getSingleplayerServer().player();
        // Mod flags come from the local player's persistent data, while position, health and
        // flying come from the server player.
        CompoundTag client = HsrPhainonConstants.tagPlayerData(mc.f_91074_);
        System.out.printf("  player at %s health %.1f flying %s | client EventTimer %d MoveLock %s VerticalLock %s%n", player.m_20182_(), player.getHealth(),
                player.m_150110_().f_35935_, client.m_128451_("EventTimer"), client.m_128471_("MoveLock"), client.m_128471_("VerticalLock"));
        ItemStack stack = player.m_21205_();
        if (!stack.isEmpty()) System.out.println("  dawnmaker " + stack.m_41784_());
        Map<String, Integer> modEntities = new TreeMap<>();
        // Living non-players print one line each; other non-players are counted by registry path,
        // so two skill2_entity entities give {skill2_entity=2}, with TreeMap ordering the paths by
        // name.
        for (Entity entity : player.m_9236_().getAllEntities()) {
            if (entity instanceof LivingEntity mob && !(entity instanceof Player)) {
                System.out.printf("  %s at %s health %.1f %s%n", mob.getClass().getSimpleName(), mob.m_20182_(), mob.getHealth(), mob.m_6084_() ? "alive" : "dead");
            } else if (!(entity instanceof Player)) {
                modEntities.merge(ForgeRegistries.ENTITY_TYPES.getKey(entity.getType()).getPath(), 1, Integer::sum);
            }
        }
        if (!modEntities.isEmpty()) System.out.println("  entities " + modEntities);
        for (; messagesSeen < player.actionBarMessages.size(); messagesSeen++) {
            System.out.println("  action bar: " + player.actionBarMessages.get(messagesSeen).getString());
        }
        PlayerAnimationAccess.PlayerAssociatedAnimationData layers = PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_);
        for (String id : HsrPhainonConstants.ANIM_ID) {
            IAnimation animation = layers.get(ResourceLocation.fromNamespaceAndPath("hsrphainon", id)) instanceof ModifierLayer<?> layer ? layer.getAnimation() : null;
            // put returns the previous value, so one call records and compares; a change to null,
            // or to an animation that is not a KeyframeAnimationPlayer, prints as stopped.
            if (animation != playing.put(id, animation)) {
                System.out.println("  player layer hsrphainon:" + id + (animation instanceof KeyframeAnimationPlayer keyframes
                        ? " plays " + keyframes.getData().extraData.get("name") + weaponAnimation(stack) : " stopped"));
            }
        }
        MultiBufferSource.BufferSource frame = mc.render();
        if (IClientItemExtensions.of(stack).getCustomRenderer() instanceof GeoItemRenderer<?> renderer) {
            // The first render type whose text contains textures/item/ is taken as the held item's
            // texture; with none it prints 'nothing drawn'.
            System.out.println("  first person: " + frame.renderTypes.stream().filter(type -> type.toString().contains("textures/item/")).findFirst()
                    .map(type -> "bones " + shownBones(renderer, stack) + " texture " + type).orElse("nothing drawn"));
        }
        if (frame.drawnVertices() > 0) System.out.println("  effect: " + frame.drawnVertices() + " vertices");
    }

    /**
     * Reads the first stage name of the animation that the stack's 'controller' runs, found by the
     * stack's GeckoLib id; a non-GeoItem gives an empty string.
     */
    private static String weaponAnimation(ItemStack stack) {
        return stack.m_41720_() instanceof GeoItem item ? ", weapon controller plays " + item.getAnimatableInstanceCache().getManagerForId(GeoItem.getId(stack))
                .getAnimationControllers().get("controller").getCurrentRawAnimation().getAnimationStages().get(0).animationName() : "";
    }

    /**
     * Lists the non-hidden top-level bones of the item's baked model in model order; the unchecked
     * cast relies on the stack's item being the type the renderer was built for.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Item & GeoAnimatable> String shownBones(GeoItemRenderer<T> renderer, ItemStack stack) {
        return renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource((T) stack.m_41720_())).topLevelBones().stream()
                .filter(bone -> !bone.isHidden()).map(GeoBone::getName).toList().toString();
    }
}
