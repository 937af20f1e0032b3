// Stand-in for Minecraft's SavedData: world data that is saved when dirty.
package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    /** Writes this data to the file if it was marked dirty since it was last written. */
    public void save(Path file) throws IOException {
        if (dirty) {
            NbtIo.write(m_7176_(new CompoundTag()), file);
            dirty = false;
        }
    }
}
