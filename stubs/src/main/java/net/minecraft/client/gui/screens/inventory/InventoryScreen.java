// Stand-in for Minecraft's InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    /**
     * Player ignored, unlike the game's screen.
     */
    public InventoryScreen(Player player) {}
}
