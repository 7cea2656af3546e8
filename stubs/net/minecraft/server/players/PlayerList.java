// Stand-in for Minecraft's PlayerList: the players online; a login does the host's part for FTB Teams and Architectury.
package net.minecraft.server.players;

import dev.architectury.event.events.common.PlayerEvent;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    public ServerPlayer getPlayer(UUID id) {
        return players.get(id);
    }

    /**
     * Minecraft's also takes the player's connection.
     */
    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
        FTBTeamsAPI.api().getManager().playerLoggedIn(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }
}
