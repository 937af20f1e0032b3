// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public String m_128778_(int index) {
        // A negative index throws here, unlike Minecraft.
        return index < size() && get(index) instanceof StringTag s ? s.value() : "";
    }

    @Override
    public byte getId() {
        return 9;
    }
}
