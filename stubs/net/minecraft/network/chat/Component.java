// Stand-in for Minecraft's Component: a literal text, or a key translated through assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Component {
    private final String key;
    private final String text;
    private final Object[] args;

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public String getString() {
        if (key == null) return text;
        String namespace = key.substring(0, key.indexOf('.'));
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            JsonObject lang = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // The args are filled in with String.format here, unlike Minecraft, which replaces
            // only %s and %1$s-style placeholders; a key missing from the file gives the key back,
            // as in Minecraft.
            return lang.has(key) ? String.format(lang.get(key).getAsString(), args) : key;
        } catch (java.io.IOException e) {
            return key;
        }
    }

    // The factories under the Forge 1.20.1 runtime names.
    public static Component m_237115_(String key) {
        return translatable(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return translatable(key, args);
    }

    public static Component m_237113_(String text) {
        return literal(text);
    }
}
