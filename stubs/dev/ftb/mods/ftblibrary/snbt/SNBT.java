// Stand-in for FTB Library's SNBT: compound tags read from and written to SNBT text files, through adventure-nbt.
package dev.ftb.mods.ftblibrary.snbt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.kyori.adventure.nbt.TagStringIO;

public class SNBT {
    /** The tag, or null when the file is missing or unreadable. */
    public static SNBTCompoundTag read(Path path) {
        try {
            return SNBTCompoundTag.of(TagStringIO.get().asCompound(Files.readString(path)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static boolean write(Path path, SNBTCompoundTag tag) {
        try {
            Files.writeString(path, TagStringIO.builder().indent(1).build().asString(tag.toBinary()) + "\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
