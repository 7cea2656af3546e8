/*
 * Wires the mod into Fabric at startup. It installs the Fabric config as the shared sync config,
 * then registers network messages and team-sync events. It then hooks a server-starting callback
 * that runs the migration and a command callback that adds the soloquests commands. The config is
 * set first, so it is already in place when the handlers register.
 */
package talbedor.soloquests.fabric;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;

import talbedor.soloquests.config.SyncConfigHolder;
import talbedor.soloquests.fabric.command.FabricSoloQuestsCommands;
import talbedor.soloquests.fabric.config.FabricSoloQuestsConfig;
import talbedor.soloquests.migration.MigrationManager;
import talbedor.soloquests.net.SoloQuestsNetHandler;
import talbedor.soloquests.sync.TeamSyncHandler;

public class SoloQuestsFabric implements ModInitializer {

    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        LOGGER.info("[ftb-solo-quests] mod loaded!");

        // Touching INSTANCE here also loads the config file, or creates it, because the
        // constructor calls load().
        SyncConfigHolder.set(FabricSoloQuestsConfig.INSTANCE);
        SoloQuestsNetHandler.registerMessages();
        TeamSyncHandler.registerEvents();

        // Run the migration while the server is starting
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            LOGGER.info("[ftb-solo-quests] Server starting, checking migration...");
            // Runs on every server start; the same migration can also be run on demand through the
            // migrate subcommand.
            MigrationManager.runMigration(server);
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            FabricSoloQuestsCommands.register(dispatcher);
        });
    }
}
