/*
 * Holds the team sync switch for Fabric in one eagerly built instance, backed by a file in the
 * Fabric config directory. The constructor loads the file, or writes it with the default true when
 * it is absent. Only lines beginning exactly with teamSyncEnabled= are read, and nothing writes
 * the flag back after construction.
 */
package talbedor.soloquests.fabric.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import talbedor.soloquests.config.SyncConfig;

public class FabricSoloQuestsConfig implements SyncConfig {

    public static final FabricSoloQuestsConfig INSTANCE = new FabricSoloQuestsConfig();

    private final Path file;
    /**
     * Defaults to true and stays true when the file has no matching line.
     */
    private boolean teamSyncEnabled = true;

    private FabricSoloQuestsConfig() {
        this.file = FabricLoader.getInstance().getConfigDir().resolve("ftb-solo-quests.toml");
        load();
    }

    private void load() {
        if (Files.exists(file)) {
            try {
                for (String line : Files.readAllLines(file)) {
                    // The start is not trimmed, so lines with leading spaces or "teamSyncEnabled =
                    // x" are ignored; a later matching line overrides an earlier one.
                    if (line.startsWith("teamSyncEnabled=")) {
                        // parseBoolean gives true only for "true" in any letter case, so a value
                        // like "yes" or "1" turns sync off.
                        teamSyncEnabled = Boolean.parseBoolean(
                            line.substring("teamSyncEnabled=".length()).trim());
                    }
                }
            } catch (IOException e) {
                // A read failure falls back to the default and leaves the file as it is.
                teamSyncEnabled = true;
            }
        } else {
            save();
        }
    }

    private void save() {
        try {
            Files.createDirectories(file.getParent());
            // Write failures are swallowed: the default stays in memory and the file stays absent,
            // so it is created on the next load instead.
            Files.writeString(file, "teamSyncEnabled=" + teamSyncEnabled + "\n");
        } catch (IOException ignored) {}
    }

    @Override
    public boolean isTeamSyncEnabled() {
        return teamSyncEnabled;
    }
}
