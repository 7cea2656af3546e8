/*
 * Forge mod entry point: the constructor registers the server config, publishes its singleton
 * through SyncConfigHolder, then hooks up event listeners, network messages and team sync events,
 * and each server start triggers the migration check for that server.
 */
package talbedor.soloquests;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

import talbedor.soloquests.config.SoloQuestsConfig;
import talbedor.soloquests.config.SyncConfigHolder;
import talbedor.soloquests.migration.MigrationManager;
import talbedor.soloquests.net.SoloQuestsNetHandler;
import talbedor.soloquests.sync.TeamSyncHandler;

@Mod("ftb_solo_quests")
public class SoloQuests {
    private static final Logger LOGGER = LogUtils.getLogger();

    public SoloQuests() {
        LOGGER.info("[ftb-solo-quests] mod loaded!");

        SoloQuestsConfig.register();
        SyncConfigHolder.set(SoloQuestsConfig.INSTANCE);

        // Registering the class object rather than an instance makes Forge pick up only static
        // handlers, which is why onServerStarting is static.
        MinecraftForge.EVENT_BUS.register(SoloQuests.class);
        SoloQuestsNetHandler.registerMessages();
        TeamSyncHandler.registerEvents();
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("[ftb-solo-quests] Server starting, checking migration...");
        MigrationManager.runMigration(event.getServer());
    }
}
