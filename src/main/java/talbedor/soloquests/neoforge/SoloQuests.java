/*
 * Mod entry point. Its constructor wires everything up: the server config, the shared config
 * holder, network payloads, team sync events, and command and server-start listeners. Each server
 * start runs the data migration before play begins.
 */
package talbedor.soloquests.neoforge;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

import talbedor.soloquests.config.SyncConfigHolder;
import talbedor.soloquests.migration.MigrationManager;
import talbedor.soloquests.neoforge.client.ClientEvents;
import talbedor.soloquests.neoforge.command.SoloQuestsCommands;
import talbedor.soloquests.neoforge.config.SoloQuestsConfig;
import talbedor.soloquests.net.SoloQuestsNetHandler;
import talbedor.soloquests.sync.TeamSyncHandler;

@Mod("ftb_solo_quests")
public class SoloQuests {
    private static final Logger LOGGER = LogUtils.getLogger();

    public SoloQuests(IEventBus modBus, ModContainer modContainer) {
        LOGGER.info("[ftb-solo-quests] mod loaded!");

        SoloQuestsConfig.register(modContainer);
        // The shared code reads the team sync switch through SyncConfigHolder rather than this
        // NeoForge class, so the instance must be set here, before handlers can query it.
        SyncConfigHolder.set(SoloQuestsConfig.INSTANCE);

        SoloQuestsNetHandler.registerMessages();
        TeamSyncHandler.registerEvents();

        NeoForge.EVENT_BUS.addListener(SoloQuests::onServerStarting);
        NeoForge.EVENT_BUS.addListener(SoloQuestsCommands::onRegisterCommands);

        // The logout listener uses a client-only event type, so it is registered only on the
        // client dist.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NeoForge.EVENT_BUS.addListener(ClientEvents::onLoggingOut);
        }
    }

    public static void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("[ftb-solo-quests] Server starting, checking migration...");
        // Runs automatically at each server start. Operators can also run the same migration by
        // hand with /soloquests migrate.
        MigrationManager.runMigration(event.getServer());
    }
}
