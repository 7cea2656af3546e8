// Stand-in for Forge 1.20.1's ForgeConfigSpec: NeoForge's ModConfigSpec stand-in under Forge's names, with the same file rule.
package net.minecraftforge.common;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ForgeConfigSpec extends ModConfigSpec {
    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Ignored here; Forge writes comments into the file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return spec.define(key, defaultValue, new BooleanValue());
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class BooleanValue extends ModConfigSpec.BooleanValue {
    }
}
