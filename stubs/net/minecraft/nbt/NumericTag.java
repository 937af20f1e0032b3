// Stand-in for Minecraft's numeric NBT tags (byte 1, int 3, long 4).
package net.minecraft.nbt;

record NumericTag(byte getId, long value) implements Tag {
}
