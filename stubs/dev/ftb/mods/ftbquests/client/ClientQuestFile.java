// Stand-in for FTB Quests' ClientQuestFile: the client's copy of its player's quest data.
package dev.ftb.mods.ftbquests.client;

import dev.ftb.mods.ftbquests.quest.TeamData;

import java.util.UUID;

public class ClientQuestFile {
    public static final ClientQuestFile INSTANCE = new ClientQuestFile();

    public TeamData selfTeamData = new TeamData(new UUID(0L, 0L));
}
