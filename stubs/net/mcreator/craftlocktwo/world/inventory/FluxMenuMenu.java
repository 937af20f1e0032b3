// Stand-in for a CraftLockTwo menu.
package net.mcreator.craftlocktwo.world.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class FluxMenuMenu extends AbstractContainerMenu {
}
