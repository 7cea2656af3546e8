/*
 * Runs NeoForge migration once, before all tests, on one shared world, then checks the results.
 * The world holds a party file that names its team in undashed form, Alice's own quest file, a
 * file for a uuid in no party, an unreadable file, and a config that turns sync off. The tests
 * read the migrated member files and the backup, check that status and a second migrate change
 * nothing, and check that with sync off the login status still reports party progress while copy
 * requests do nothing. All tests share the static host and world, so each must leave the files as
 * it found them.
 */
package talbedor.soloquests.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talbedor.soloquests.Worlds.ALICE;
import static talbedor.soloquests.Worlds.BOB;
import static talbedor.soloquests.Worlds.PARTY;

import dev.architectury.networking.NetworkManager;
import dev.ftb.mods.ftblibrary.snbt.SNBT;
import dev.ftb.mods.ftblibrary.snbt.SNBTCompoundTag;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.Task;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talbedor.soloquests.Worlds;
import talbedor.soloquests.client.TeamSyncClientCache;
import talbedor.soloquests.net.SyncTeamProgressMessage;
import talbedor.soloquests.net.TeamProgressStatusMessage;

class NeoForgeServerTest {
    /**
     * A new uuid each run, in no party, so its quest file belongs to no member and must stay
     * untouched.
     */
    private static final String ORPHAN = UUID.randomUUID().toString();
    /**
     * Static, so one temporary world serves every test in the class and is made before start runs.
     */
    @TempDir
    static Path world;
    static Path quests;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        // The party file names its team in the 32-character form.
        Worlds.party(world, "{version: 13, uuid: \"" + PARTY.toString().replace("-", "") + "\", lock: 1b,"
                + " task_progress: {t1: 8L, t2: 3L}, started: {q1: 200L}, completed: {q1: 300L},"
                + " claimed_rewards: {\"" + ALICE + ":r1\": 5L, \"" + BOB + ":r1\": 6L},"
                + " player_data: {\"" + ALICE + "\": {pinned: 1b}, \"" + BOB + "\": {pinned: 2b}}}");
        quests = world.resolve("ftbquests");
        // Alice's own data: her team is not a party, so her file is merged into, never migrated.
        Files.writeString(quests.resolve(ALICE + ".snbt"), "{uuid: \"" + ALICE + "\", task_progress: {t1: 5L, t2: 9L}, started: {q1: 100L}, completed: {q1: 400L}}");
        // A file for a uuid in no party; migration must leave it where it is.
        Files.writeString(quests.resolve(ORPHAN + ".snbt"), "{uuid: \"" + ORPHAN + "\"}");
        // Not SNBT, so it cannot be parsed; the test checks that migration leaves its text
        // unchanged.
        Files.writeString(quests.resolve("broken-file.snbt"), "{not snbt");
        // The NeoForge config has its own name, distinct from the Fabric one; sync is off here,
        // which the third test relies on.
        Path config = Files.createDirectories(Path.of("config")).resolve("ftb_solo_quests-server.toml");
        Files.writeString(config, "teamSyncEnabled = false\n");
        try {
            host = new Main("neoforge", world, true);
        } finally {
            Files.delete(config);
        }
    }

    /**
     * Sorted file names, so results compare the same whatever order Files.list returns them in.
     */
    private static List<String> files(Path folder) throws Exception {
        // try-with-resources closes the directory stream that Files.list opens.
        try (Stream<Path> list = Files.list(folder)) {
            return list.map(p -> p.getFileName().toString()).sorted().toList();
        }
    }

    @Test
    void serverStartSplitsThePartyFileIntoMemberFiles() throws Exception {
        SNBTCompoundTag alice = SNBT.read(quests.resolve(ALICE + ".snbt"));
        // task_progress keeps the larger value: t1 takes the party's 8 over Alice's 5, and t2
        // takes her 9 over the party's 3.
        assertEquals(8L, alice.getCompound("task_progress").getLong("t1"));
        assertEquals(9L, alice.getCompound("task_progress").getLong("t2"));
        // Both time maps keep the smaller value: started keeps 100 over the party's 200, and
        // completed keeps the party's 300 over her 400.
        assertEquals(100L, alice.getCompound("started").getLong("q1"));
        assertEquals(300L, alice.getCompound("completed").getLong("q1"));
        // The name comes from the members map in the party file, and lock is copied from the
        // party's lock: 1b.
        assertEquals("Alice", alice.getString("name"));
        assertTrue(alice.getBoolean("lock"));
        // Claims are kept by member prefix and player data by exact uuid key, so Bob's r1 claim
        // and his pinned entry do not reach Alice.
        assertEquals(Set.of(ALICE + ":r1"), alice.getCompound("claimed_rewards").getAllKeys());
        assertEquals(Set.of(ALICE.toString()), alice.getCompound("player_data").getAllKeys());

        SNBTCompoundTag bob = SNBT.read(quests.resolve(BOB + ".snbt"));
        assertEquals(3L, bob.getCompound("task_progress").getLong("t2"));
        // The uuid is written in dashed form, though the party file used the 32-character form.
        assertEquals(BOB.toString(), bob.getString("uuid"));
        assertEquals(Set.of(BOB + ":r1"), bob.getCompound("claimed_rewards").getAllKeys());

        // Carol has no data in the party file but is a member, so she gets a file too. The orphan,
        // the unreadable file and Alice's own file are left in place.
        assertEquals(List.of(ALICE + ".snbt", BOB + ".snbt", PARTY + ".snbt.migrated", "broken-file.snbt", ORPHAN + ".snbt", Worlds.CAROL + ".snbt")
                .stream().sorted().toList(), files(quests));
        assertEquals("{not snbt", Files.readString(quests.resolve("broken-file.snbt")));
        // Migration copies the quest folder into one ftbquests_backup_ folder first; that folder
        // still holds the party file under its original name.
        List<String> backups = files(world).stream().filter(name -> name.startsWith("ftbquests_backup_")).toList();
        assertEquals(1, backups.size());
        assertTrue(Files.exists(world.resolve(backups.get(0)).resolve(PARTY + ".snbt")));
    }

    @Test
    void statusListsTheFilesAndMigrateAgainChangesNothing() throws Exception {
        String status = Worlds.run(host, "soloquests status", 4);
        // Pending 5 are the files not renamed: Alice, Bob, Carol, the orphan and the broken file.
        assertTrue(status.startsWith("Pending: 5\n"), status);
        assertTrue(status.contains("Migrated: 1\n  " + PARTY + ".snbt.migrated\n"), status);

        // This listing includes the backup folders, so a second migrate that made another backup,
        // or rewrote Alice's file, would fail the checks below.
        List<String> before = files(world);
        String alice = Files.readString(quests.resolve(ALICE + ".snbt"));
        assertEquals("Migration done.\n", Worlds.run(host, "soloquests migrate", 2));
        assertEquals(before, files(world));
        assertEquals(alice, Files.readString(quests.resolve(ALICE + ".snbt")));
    }

    @Test
    void withSyncOffTheStatusSaysSoAndRequestsChangeNothing() {
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        Quest quest = new Quest(1L);
        // One task with a maximum progress of 1, so Bob's progress of 1 completes quest 1 for his
        // team.
        Task task = new Task(2L, quest, 1L);
        file.quests.add(quest);
        ServerPlayer bob = new ServerPlayer(BOB, "Bob");
        file.getOrCreateTeamData(bob).setProgress(task, 1L);

        ServerPlayer alice = new ServerPlayer(ALICE, "Alice");
        // Alice is the client's player, so messages sent to her are also handled by the client
        // code.
        NetworkManager.clientPlayer = alice;
        file.server.getPlayerList().placeNewPlayer(alice);
        // The first message sent at login is the status: Bob's completed quest is listed and she
        // is in the party, but sync is off.
        TeamProgressStatusMessage status = (TeamProgressStatusMessage) alice.received.get(0);
        assertEquals(Set.of(1L), status.teamCompleted());
        assertTrue(status.inParty());
        assertFalse(status.syncEnabled());

        // With sync off the request copies nothing and sends no reply, so Alice still has only the
        // login message.
        NetworkManager.sendToServer(new SyncTeamProgressMessage(1L));
        assertFalse(file.getOrCreateTeamData(alice).isCompleted(quest));
        assertEquals(1, alice.received.size());

        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(TeamSyncClientCache.isInParty());
        assertFalse(TeamSyncClientCache.isTeamCompleted(1L));
    }
}
