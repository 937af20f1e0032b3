// Stand-in for Minecraft's ChatFormatting: the text styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED, GREEN, AQUA, GOLD, BOLD, GRAY, DARK_GRAY, WHITE, YELLOW, DARK_AQUA, LIGHT_PURPLE
}
