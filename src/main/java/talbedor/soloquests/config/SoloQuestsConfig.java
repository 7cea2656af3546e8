/*
 * Defines a single server-type Forge config holding one boolean, teamSyncEnabled (default true),
 * and exposes it through the SyncConfig interface via the INSTANCE singleton.
 */
package talbedor.soloquests.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class SoloQuestsConfig implements SyncConfig {
    private static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue TEAM_SYNC_ENABLED;

    /**
     * Created before the static block below runs, which is harmless because the constructor
     * touches no fields and the value is only read on each isTeamSyncEnabled call.
     */
    public static final SoloQuestsConfig INSTANCE = new SoloQuestsConfig();

    private SoloQuestsConfig() {}

    @Override
    public boolean isTeamSyncEnabled() {
        return TEAM_SYNC_ENABLED.get();
    }

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        TEAM_SYNC_ENABLED = builder
            .comment("team sync feature master switch (enforced server-side; client button visibility follows server push)")
            .define("teamSyncEnabled", true);
        SPEC = builder.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SPEC);
    }
}
