// Stand-in for Minecraft's NbtIo: a tag file holds each tag as its type id and value (a compound's
// entries as name and tag) through DataOutputStream.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    private NbtIo() {
    }

    public static void write(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            write(tag, out);
        }
    }

    public static CompoundTag read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return (CompoundTag) read(in);
        }
    }

    /**
     * Each number is written as an eight-byte long and each compound as a count of entries, unlike
     * Minecraft's NBT format, which writes each type at its own width and ends a compound with an
     * end tag.
     */
    private static void write(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        if (tag instanceof NumericTag number) {
            out.writeLong(number.value());
        } else if (tag instanceof StringTag string) {
            out.writeUTF(string.value());
        } else if (tag instanceof ListTag list) {
            out.writeInt(list.size());
            for (Tag element : list) {
                write(element, out);
            }
        } else if (tag instanceof CompoundTag compound) {
            out.writeInt(compound.tags.size());
            for (var entry : compound.tags.entrySet()) {
                out.writeUTF(entry.getKey());
                write(entry.getValue(), out);
            }
        }
    }

    private static Tag read(DataInput in) throws IOException {
        byte id = in.readByte();
        switch (id) {
            case 8 -> {
                return new StringTag(in.readUTF());
            }
            case 9 -> {
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(in));
                }
                return list;
            }
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                for (int i = in.readInt(); i > 0; i--) {
                    compound.tags.put(in.readUTF(), read(in));
                }
                return compound;
            }
            default -> {
                return new NumericTag(id, in.readLong());
            }
        }
    }
}
