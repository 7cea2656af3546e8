// Stand-in for Minecraft's ServerPlayer: a player's id and name, and what the server has sent him.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ServerPlayer {
    private final UUID uuid;
    private final String name;
    public final List<CustomPacketPayload> received = new ArrayList<>();

    public ServerPlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getScoreboardName() {
        return name;
    }
}
