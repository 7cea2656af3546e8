// Stand-in for Minecraft's Component factories under Fabric's runtime names.
package net.minecraft;

import net.minecraft.network.chat.Component;

public class class_2561 {
    public static Component method_43471(String key) {
        return Component.translatable(key);
    }

    public static Component method_43469(String key, Object... args) {
        return Component.translatable(key, args);
    }

    public static Component method_43470(String text) {
        return Component.literal(text);
    }
}
