// Stand-in for Minecraft's AbstractContainerMenu: a menu a player has open.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
