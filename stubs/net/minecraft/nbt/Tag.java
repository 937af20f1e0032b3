// Stand-in for Minecraft's NBT Tag: each tag knows its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
