/*
 * Runs a Forge client with its integrated server on a world that has the party but no quest
 * folder. Alice is the client player, Bob is online, and Carol is never placed. The tests add
 * quests with distinct ids to the shared ServerQuestFile and check several things: the permission
 * level of the commands, status pushes on login and on team change, broadcasts of a member's
 * completion, the per-quest button and the sync-all button, and requests for quests no member has
 * or no Quest object defines. Only the logout test has an @Order; OrderAnnotation gives the others
 * a lower default order, so it runs last, after the cache is no longer needed.
 */
package talbedor.soloquests.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talbedor.soloquests.Worlds.ALICE;
import static talbedor.soloquests.Worlds.BOB;
import static talbedor.soloquests.Worlds.PARTY;

import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.OtherButtonsPanelTop;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.net.SyncTeamDataMessage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.TeamManager;
import dev.ftb.mods.ftbteams.data.PartyTeam;

import dev.architectury.networking.NetworkManager;

import java.nio.file.Path;
import java.util.Date;
import java.util.UUID;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.io.TempDir;

import talbedor.soloquests.Worlds;
import talbedor.soloquests.client.TeamSyncClientCache;
import talbedor.soloquests.client.gui.TeamSyncAllButton;
import talbedor.soloquests.client.gui.TeamSyncButton;
import talbedor.soloquests.net.SyncTeamProgressMessage;
import talbedor.soloquests.net.TeamProgressStatusMessage;
import talbedor.soloquests.net.TeamQuestStatusMessage;

/** Forge on a client with its integrated server: Alice plays the client, Bob is online, Carol offline. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ForgeTeamSyncTest {
    /**
     * One temporary world shared by all tests, made before start runs.
     */
    @TempDir
    static Path world;
    static Main host;
    static ServerQuestFile file;
    static ServerPlayer alice;
    static ServerPlayer bob;

    @BeforeAll
    static void start() throws Exception {
        // No quest file is written, so the world has no ftbquests folder; the first test's status
        // answer depends on that.
        host = new Main("forge", Worlds.party(world, null), true);
        file = ServerQuestFile.INSTANCE;
        alice = new ServerPlayer(ALICE, "Alice");
        bob = new ServerPlayer(BOB, "Bob");
        // Set before Alice is placed, so her login status is handled by the client and fills
        // TeamSyncClientCache, which statusIsPushedAtLoginAndOnTeamChange checks.
        NetworkManager.clientPlayer = alice;
        file.server.getPlayerList().placeNewPlayer(alice);
        file.server.getPlayerList().placeNewPlayer(bob);
    }

    /**
     * Adds a quest with one task whose id is id * 10 and whose maximum progress is 5, plus the
     * given dependencies; quest(2L), for example, makes task 20.
     */
    private static Quest quest(long id, Quest... dependencies) {
        Quest quest = new Quest(id);
        new Task(id * 10, quest, 5L);
        quest.dependencies.addAll(java.util.List.of(dependencies));
        file.quests.add(quest);
        return quest;
    }

    private static void complete(ServerPlayer player, Quest quest) {
        TeamData data = file.getOrCreateTeamData(player);
        // Completes the quest by setting each of its tasks to its maximum progress.
        quest.getTasks().forEach(task -> data.setProgress(task, task.getMaxProgress()));
    }

    private static <T> long count(ServerPlayer player, Class<T> type) {
        // Every message sent to a player stays in received, so this counts all messages of a type
        // sent so far.
        return player.received.stream().filter(type::isInstance).count();
    }

    @Test
    void commandsNeedLevelTwoAndSayWhenThereIsNoData() {
        // Level 1 is below the required 2, so the command reads as unknown; at level 2 status
        // answers that there is no data folder.
        assertEquals("Unknown command: soloquests status\n", Worlds.run(host, "soloquests status", 1));
        assertEquals("No quest data folder in this world: nothing to migrate.\n", Worlds.run(host, "soloquests status", 2));
    }

    @Test
    void statusIsPushedAtLoginAndOnTeamChange() {
        // This test writes no config, and sync reads as enabled for Alice after her login.
        assertTrue(TeamSyncClientCache.isInParty() && TeamSyncClientCache.isSyncEnabled());
        TeamManager teams = FTBTeamsAPI.api().getManager();
        PartyTeam party = (PartyTeam) teams.getTeamByID(PARTY).orElseThrow();
        ServerPlayer dave = new ServerPlayer(UUID.randomUUID(), "Dave");
        file.server.getPlayerList().placeNewPlayer(dave);
        // Dave is not in any party, so his login status says so.
        assertFalse(((TeamProgressStatusMessage) dave.received.get(0)).inParty());

        long bobBefore = count(bob, TeamProgressStatusMessage.class);
        // Joining and then leaving the party each push a new status to Dave and to each member
        // online, which is why Bob's count rises by exactly 2.
        teams.setParty(dave.getUUID(), party);
        assertTrue(((TeamProgressStatusMessage) dave.received.get(dave.received.size() - 1)).inParty());
        teams.setParty(dave.getUUID(), null);
        assertFalse(((TeamProgressStatusMessage) dave.received.get(dave.received.size() - 1)).inParty());
        assertEquals(bobBefore + 2, count(bob, TeamProgressStatusMessage.class));
    }

    @Test
    void aMemberCompletingAQuestIsBroadcastToOnlineMembers() {
        Quest quest = quest(1L);
        complete(bob, quest);
        // Bob's completion reached Alice's client cache, although she did nothing.
        assertTrue(TeamSyncClientCache.isTeamCompleted(1L));
        // Bob, as an online member, also gets the broadcast.
        assertInstanceOf(TeamQuestStatusMessage.class, bob.received.get(bob.received.size() - 1));
    }

    @Test
    void theQuestButtonCopiesATeamCompletedQuest() {
        Quest first = quest(2L);
        // second depends on first; both are completed by Bob but not by Alice.
        Quest second = quest(3L, first);
        complete(bob, first);
        complete(bob, second);
        TeamSyncButton firstButton = new TeamSyncButton(new ViewQuestPanel(null), first);
        TeamSyncButton secondButton = new TeamSyncButton(new ViewQuestPanel(null), second);

        // Unmet dependencies copy nothing.
        secondButton.onClicked(MouseButton.LEFT);
        assertFalse(file.getOrCreateTeamData(alice).isCompleted(second));

        TooltipList tooltip = new TooltipList();
        firstButton.addMouseOverText(tooltip);
        assertEquals("Your party has completed this quest: click to copy it", tooltip.lines.get(0).getString());
        // Drawn while the party has the quest and Alice lacks it; once she has copied it, it is no
        // longer drawn.
        assertTrue(firstButton.shouldDraw());
        firstButton.onClicked(MouseButton.LEFT);
        assertTrue(file.getOrCreateTeamData(alice).isCompleted(first));
        // The client's own team data shows the quest too, so the copy reached the client as well
        // as the server.
        assertTrue(ClientQuestFile.INSTANCE.selfTeamData.isCompleted(first));
        assertFalse(firstButton.shouldDraw());
    }

    @Test
    void syncAllCopiesEveryTeamQuestOverAsManyPassesAsDependenciesNeed() {
        // later is created and added to the list before earlier, its dependency, so a single pass
        // in list order meets later before earlier is copied; the button must make a second pass
        // to copy both.
        Quest later = new Quest(5L);
        new Task(50L, later, 1L);
        file.quests.add(later);
        Quest earlier = quest(4L);
        later.dependencies.add(earlier);
        complete(bob, earlier);
        complete(bob, later);

        // The panel argument is null; the button works without a panel here.
        TeamSyncAllButton button = new TeamSyncAllButton(new OtherButtonsPanelTop(null));
        assertTrue(button.shouldDraw());
        button.onClicked(MouseButton.LEFT);
        assertTrue(ClientQuestFile.INSTANCE.selfTeamData.isCompleted(earlier));
        assertTrue(ClientQuestFile.INSTANCE.selfTeamData.isCompleted(later));
    }

    @Test
    void noMemberHasItOrTheQuestIsUnknown() {
        Quest nobody = quest(6L);
        // Nobody completed quest 6, so the request copies nothing.
        NetworkManager.sendToServer(new SyncTeamProgressMessage(6L));
        assertFalse(file.getOrCreateTeamData(alice).isCompleted(nobody));

        // 999 is a quest id with no Quest object. Bob's data still marks it completed, and the
        // request copies that time and sends Alice exactly one SyncTeamDataMessage.
        file.getOrCreateTeamData(bob).setCompleted(999L, new Date(0L));
        long sent = count(alice, SyncTeamDataMessage.class);
        NetworkManager.sendToServer(new SyncTeamProgressMessage(999L));
        assertTrue(ClientQuestFile.INSTANCE.selfTeamData.getCompletedTime(999L).isPresent());
        assertEquals(sent + 1, count(alice, SyncTeamDataMessage.class));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void loggingOutResetsTheClientCache() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(TeamSyncClientCache.isInParty());
    }
}
