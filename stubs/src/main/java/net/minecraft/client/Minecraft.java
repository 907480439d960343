// Stand-in for Minecraft's client, with the host's loop: load the mods, build the world, take keys, tick, render.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final List<String> performed = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private final Set<Integer> keysDown = new HashSet<>();
    private RenderBuffers renderBuffers = new RenderBuffers();
    private IntegratedServer server;
    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public static Minecraft m_91087_() { return instance; }

    public static Minecraft start() {
        if (instance == null) {
            instance = new Minecraft();
            FMLModContainer.loadMods(instance.f_91066_);
        }
        instance.loadWorld();
        return instance;
    }

    private void loadWorld() {
        RegistryAccess registryAccess = new RegistryAccess();
        UUID uuid = UUID.randomUUID();
        ServerLevel level = new ServerLevel(registryAccess);
        server = new IntegratedServer(level, new ServerPlayer(level, uuid, "Dev"));
        level.m_7967_(server.player());
        f_91073_ = new ClientLevel(registryAccess);
        f_91074_ = new LocalPlayer(f_91073_, uuid, "Dev");
        f_91073_.m_7967_(f_91074_);
        f_91080_ = null;
        keysDown.clear();
        performed.clear();
        KeyMapping.releaseAll();
    }

    public IntegratedServer getSingleplayerServer() { return server; }
    public SoundManager m_91106_() { return soundManager; }
    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void give(ItemStack stack) {
        server.player().setItemInHand(InteractionHand.MAIN_HAND, stack);
        f_91074_.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    public void setScreen(Screen screen) {
        if (screen != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen))) return;
        f_91080_ = screen;
        if (screen != null) KeyMapping.releaseAll();
    }

    public boolean isKeyDown(int key) { return keysDown.contains(key); }

    public void setKey(int key, boolean down) {
        if (down) keysDown.add(key); else keysDown.remove(key);
        if (f_91080_ == null) {
            if (down) KeyMapping.click(key);
            KeyMapping.set(key, down);
        } else if (down && key == GLFW.GLFW_KEY_ESCAPE) {
            setScreen(null);
        }
        if (key > GLFW.GLFW_MOUSE_BUTTON_LAST) {
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0));
        }
    }

    public void press(int key) {
        setKey(key, true);
        setKey(key, false);
    }

    public void press(KeyMapping mapping) {
        press(IntStream.rangeClosed(0, GLFW.GLFW_KEY_LAST).filter(key -> mapping.m_90832_(key, 0)).findFirst().orElseThrow());
    }

    public void onScroll(double delta) {
        // Nothing changes the hotbar slot here: a scroll with no screen open that no handler
        // cancels is only recorded, whereas Minecraft's scroll moves the selected slot.
        if (f_91080_ == null && !MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta))) performed.add("scroll");
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (f_91066_.keyInventory.m_90859_()) setScreen(new InventoryScreen(f_91074_));
        while (f_91066_.f_92094_.m_90859_()) performed.add("drop");
        while (f_91066_.keyAttack.m_90859_()) interact(0, f_91066_.keyAttack, "attack");
        while (f_91066_.keyUse.m_90859_()) interact(1, f_91066_.keyUse, "use");
        f_91073_.tickEntities();
        server.overworld().tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void interact(int button, KeyMapping mapping, String action) {
        if (!MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(button, mapping))) performed.add(action);
    }

    /**
     * Draws only the held item, always through its custom renderer, and posts a single
     * AFTER_PARTICLES stage with partial tick 0. Minecraft instead renders the whole level and
     * posts every stage.
     */
    public MultiBufferSource.BufferSource render() {
        renderBuffers = new RenderBuffers();
        MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
        PoseStack poseStack = new PoseStack();
        ItemStack stack = f_91074_.m_21205_();
        IClientItemExtensions.of(stack).getCustomRenderer()
                .m_108829_(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, poseStack, buffers, LightTexture.FULL_BRIGHT, OverlayTexture.f_118083_);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, poseStack, 0.0F, new Camera(f_91074_.m_146892_())));
        buffers.endBatch();
        return buffers;
    }
}
