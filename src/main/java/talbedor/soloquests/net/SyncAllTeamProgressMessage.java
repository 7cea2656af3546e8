/*
 * Payload with no fields that asks the server to sync all of the sending player's team progress.
 */
package talbedor.soloquests.net;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import talbedor.soloquests.sync.TeamSyncHandler;

public record SyncAllTeamProgressMessage() implements CustomPacketPayload {
    public static final Type<SyncAllTeamProgressMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ftb_solo_quests", "sync_all_team_progress"));
    /**
     * A unit codec writes no bytes and decodes every packet to the same prebuilt empty instance.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncAllTeamProgressMessage> STREAM_CODEC = StreamCodec.unit(new SyncAllTeamProgressMessage());

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncAllTeamProgressMessage message, NetworkManager.PacketContext context) {
        // The handler is queued onto the server thread before the game state is touched. The
        // sender is cast to ServerPlayer because this payload is only registered client to server.
        context.queue(() -> TeamSyncHandler.handleSyncAllRequest((ServerPlayer) context.getPlayer()));
    }
}
