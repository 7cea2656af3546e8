// Stand-in for FTB Quests' SyncTeamDataMessage: a player's quest data, which becomes his client's own.
package dev.ftb.mods.ftbquests.net;

import dev.architectury.networking.NetworkManager;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncTeamDataMessage(TeamData teamData) implements CustomPacketPayload {
    public static final Type<SyncTeamDataMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ftbquests", "sync_team_data"));
    public static final StreamCodec<FriendlyByteBuf, SyncTeamDataMessage> STREAM_CODEC = StreamCodec.of(
            (buf, message) -> message.teamData.write(buf), buf -> new SyncTeamDataMessage(TeamData.read(buf)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncTeamDataMessage message, NetworkManager.PacketContext context) {
        ClientQuestFile.INSTANCE.selfTeamData = message.teamData;
    }
}
