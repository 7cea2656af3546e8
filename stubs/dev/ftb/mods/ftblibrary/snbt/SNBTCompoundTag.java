// Stand-in for FTB Library's SNBTCompoundTag: a mutable compound; nested compounds are SNBTCompoundTags, other values adventure-nbt tags.
package dev.ftb.mods.ftblibrary.snbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ByteBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.LongBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public class SNBTCompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    static SNBTCompoundTag of(CompoundBinaryTag tag) {
        SNBTCompoundTag result = new SNBTCompoundTag();
        for (String key : tag.keySet()) {
            BinaryTag value = tag.get(key);
            result.values.put(key, value instanceof CompoundBinaryTag compound ? of(compound) : value);
        }
        return result;
    }

    CompoundBinaryTag toBinary() {
        CompoundBinaryTag.Builder builder = CompoundBinaryTag.builder();
        values.forEach((key, value) -> builder.put(key, value instanceof SNBTCompoundTag compound ? compound.toBinary() : (BinaryTag) value));
        return builder.build();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    /** The compound under key, or a new empty one when there is none. */
    public SNBTCompoundTag getCompound(String key) {
        return values.get(key) instanceof SNBTCompoundTag compound ? compound : new SNBTCompoundTag();
    }

    public SNBTCompoundTag copy() {
        return of(toBinary());
    }

    public long getLong(String key) {
        return values.get(key) instanceof NumberBinaryTag number ? number.longValue() : 0L;
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }

    /**
     * Here any nonzero long is true, so 256L reads true; Minecraft's CompoundTag compares getByte
     * with 0 instead, and there 256L truncates to 0 and reads false.
     */
    public boolean getBoolean(String key) {
        return getLong(key) != 0L;
    }

    public String getString(String key) {
        return values.get(key) instanceof StringBinaryTag string ? string.value() : "";
    }

    public void putLong(String key, long value) {
        values.put(key, LongBinaryTag.longBinaryTag(value));
    }

    public void putInt(String key, int value) {
        values.put(key, IntBinaryTag.intBinaryTag(value));
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value ? ByteBinaryTag.ONE : ByteBinaryTag.ZERO);
    }

    public void putString(String key, String value) {
        values.put(key, StringBinaryTag.stringBinaryTag(value));
    }
}
