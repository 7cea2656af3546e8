// Stand-in for FTB Teams' TeamManager: parties read from the world's ftbteams/party folder, and each player's own team.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftblibrary.snbt.SNBT;
import dev.ftb.mods.ftblibrary.snbt.SNBTCompoundTag;
import dev.ftb.mods.ftbteams.api.event.PlayerChangedTeamEvent;
import dev.ftb.mods.ftbteams.api.event.TeamEvent;
import dev.ftb.mods.ftbteams.data.PartyTeam;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

public class TeamManager {
    private final Map<UUID, Team> teams = new HashMap<>();

    /** One file a party, named by the team id: its name, and its members as player id -> player name. */
    public void load(Path worldFolder) throws IOException {
        teams.clear();
        Path partyFolder = worldFolder.resolve("ftbteams/party");
        if (!Files.isDirectory(partyFolder)) return;
        try (Stream<Path> files = Files.list(partyFolder)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".snbt"))::iterator) {
                SNBTCompoundTag tag = SNBT.read(file);
                SNBTCompoundTag members = tag.getCompound("members");
                Set<UUID> ids = new HashSet<>();
                for (String member : members.getAllKeys()) {
                    UUID playerId = UUID.fromString(member);
                    ids.add(playerId);
                    teams.put(playerId, new Team(members.getString(member), Set.of(playerId)));
                }
                UUID id = UUID.fromString(file.getFileName().toString().replace(".snbt", ""));
                teams.put(id, new PartyTeam(tag.getString("name"), ids));
            }
        }
    }

    public void playerLoggedIn(ServerPlayer player) {
        teams.putIfAbsent(player.getUUID(), new Team(player.getScoreboardName(), Set.of(player.getUUID())));
    }

    /** The player joins the party, or with null leaves his party; PLAYER_CHANGED fires. */
    public void setParty(UUID playerId, PartyTeam party) {
        Team previous = getTeamForPlayerID(playerId).orElseThrow();
        if (previous instanceof PartyTeam) previous.getMembers().remove(playerId);
        if (party != null) party.getMembers().add(playerId);
        TeamEvent.PLAYER_CHANGED.invoker().accept(new PlayerChangedTeamEvent(getTeamForPlayerID(playerId).orElseThrow(), previous));
    }

    public Optional<Team> getTeamByID(UUID id) {
        return Optional.ofNullable(teams.get(id));
    }

    public Optional<Team> getPlayerTeamForPlayerID(UUID playerId) {
        return getTeamByID(playerId).filter(team -> !(team instanceof PartyTeam));
    }

    public Optional<Team> getTeamForPlayerID(UUID playerId) {
        return teams.values().stream()
                .filter(team -> team instanceof PartyTeam && team.getMembers().contains(playerId))
                .findFirst()
                .or(() -> getPlayerTeamForPlayerID(playerId));
    }
}
