// Stand-in for NeoForge's ModConfigSpec: boolean values with defaults, taken from config/<modid>-<type>.toml under the game folder when it holds them.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ModConfigSpec {
    private final Map<String, BooleanValue> values = new LinkedHashMap<>();

    protected <V extends BooleanValue> V define(String key, boolean defaultValue, V value) {
        ((BooleanValue) value).value = defaultValue;
        values.put(key, value);
        return value;
    }

    /** Called when the config is registered. */
    public void load(String modId, String type) {
        // Forge and NeoForge keep server-type configs in the world's serverconfig folder; this
        // stub reads every type from config under the working folder.
        Path file = Path.of("config", modId + "-" + type.toLowerCase(Locale.ROOT) + ".toml");
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        values.forEach((key, value) -> {
            if (config.get(key) instanceof Boolean set) value.value = set;
        });
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return spec.define(key, defaultValue, new BooleanValue());
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class BooleanValue {
        private boolean value;

        public boolean get() {
            return value;
        }
    }
}
