// Stand-in for FTB Quests' ServerQuestFile: the quest book in order, and quest data kept per player, keyed by the player's id.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.util.NetworkHelper;
import dev.ftb.mods.ftbquests.net.SyncTeamDataMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public class ServerQuestFile {
    public static final LevelResource FTBQUESTS_DATA = new LevelResource("ftbquests");
    public static ServerQuestFile INSTANCE;

    public final MinecraftServer server;
    public final List<Quest> quests = new ArrayList<>();
    private final Map<UUID, TeamData> data = new HashMap<>();

    /** FTB Quests starting on a server: its own client message is registered with it. */
    public ServerQuestFile(MinecraftServer server) {
        this.server = server;
        NetworkHelper.registerS2C(SyncTeamDataMessage.TYPE, SyncTeamDataMessage.STREAM_CODEC, SyncTeamDataMessage::handle);
    }

    public TeamData getNullableTeamData(UUID id) {
        return data.get(id);
    }

    public TeamData getOrCreateTeamData(ServerPlayer player) {
        return data.computeIfAbsent(player.getUUID(), TeamData::new);
    }

    public Quest getQuest(long id) {
        return quests.stream().filter(quest -> quest.id == id).findFirst().orElse(null);
    }

    public void forAllQuests(Consumer<Quest> action) {
        quests.forEach(action);
    }

    public void withPlayerContext(ServerPlayer player, Runnable action) {
        action.run();
    }
}
