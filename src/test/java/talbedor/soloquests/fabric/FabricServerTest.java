/*
 * Starts a Fabric test host on a party world that holds one party quest file. It then checks four
 * things: that startup writes the default config, that the party file is already migrated, that
 * the status and migrate commands answer at their permission levels, and that a disconnect clears
 * the client cache.
 */
package talbedor.soloquests.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static talbedor.soloquests.Worlds.ALICE;
import static talbedor.soloquests.Worlds.BOB;
import static talbedor.soloquests.Worlds.CAROL;
import static talbedor.soloquests.Worlds.PARTY;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talbedor.soloquests.Worlds;
import talbedor.soloquests.client.TeamSyncClientCache;

class FabricServerTest {
    @TempDir
    Path world;

    @Test
    void startMigratesAndTheCommandsAnswer() throws Exception {
        Path config = Path.of("config/ftb-solo-quests.toml");
        // Deleted first so the assertion below reads the file this host wrote at start, not one
        // left over from an earlier run.
        Files.deleteIfExists(config);
        Main host = new Main("fabric", Worlds.party(world, "{uuid: \"" + PARTY + "\", task_progress: {t1: 2L}}"), true);
        // Read before the commands run, then deleted so no later test starts with this config.
        assertEquals("teamSyncEnabled=true\n", Files.readString(config));
        Files.delete(config);

        // The server start has migrated already.
        String status = Worlds.run(host, "soloquests status", 2);
        // Compared as sets so listing order does not matter. Pending counts the three member files
        // made from the party file, and Migrated counts the renamed party file.
        assertEquals(Set.of("Pending: 3", "  " + ALICE + ".snbt", "  " + BOB + ".snbt", "  " + CAROL + ".snbt",
                "Migrated: 1", "  " + PARTY + ".snbt.migrated"), Set.copyOf(status.lines().toList()));
        // Level 0 fails the command's requirement, so the node does not exist for that source and
        // the dispatcher reports the whole input as unknown.
        assertEquals("Unknown command: soloquests migrate\n", Worlds.run(host, "soloquests migrate", 0));
        assertEquals("Migration done.\n", Worlds.run(host, "soloquests migrate", 2));

        TeamSyncClientCache.update(Set.of(1L), true, true);
        // The event is fired with null arguments; the assertion then checks that both cache values
        // set just above were cleared.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, null);
        assertFalse(TeamSyncClientCache.isInParty() || TeamSyncClientCache.isTeamCompleted(1L));
    }
}
