/*
 * Defines the server-side config with a single boolean, teamSyncEnabled, which defaults to true.
 * It exposes that value through the SyncConfig interface via a singleton.
 */
package talbedor.soloquests.neoforge.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import talbedor.soloquests.config.SyncConfig;

public class SoloQuestsConfig implements SyncConfig {
    private static final ModConfigSpec SPEC;
    private static final ModConfigSpec.BooleanValue TEAM_SYNC_ENABLED;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        TEAM_SYNC_ENABLED = b.comment("team sync feature master switch (enforced server-side; client button visibility follows server push)").define("teamSyncEnabled", true);
        SPEC = b.build();
    }

    /**
     * Declared after the static block, so SPEC and TEAM_SYNC_ENABLED are already built when the
     * instance exists.
     */
    public static final SoloQuestsConfig INSTANCE = new SoloQuestsConfig();

    private SoloQuestsConfig() {}

    /**
     * Reads the config value on every call, so changes to the loaded server config take effect
     * without restarting.
     */
    @Override public boolean isTeamSyncEnabled() { return TEAM_SYNC_ENABLED.get(); }

    public static void register(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, SPEC);
    }
}
