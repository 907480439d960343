// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    BOLD, ITALIC, GOLD, YELLOW, LIGHT_PURPLE, GRAY, DARK_GRAY
}
