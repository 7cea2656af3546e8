/*
 * Client-to-server request to sync team progress for one quest, identified by its long id. The
 * server handles it on its main thread via TeamSyncHandler.
 */
package talbedor.soloquests.net;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import talbedor.soloquests.sync.TeamSyncHandler;

public record SyncTeamProgressMessage(long questId) implements CustomPacketPayload {
    public static final Type<SyncTeamProgressMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ftb_solo_quests", "sync_team_progress"));
    /**
     * VAR_LONG uses 7 bits per byte, so an id of 300 takes 2 bytes instead of 8. Negative ids take
     * the full 10 bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncTeamProgressMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG, SyncTeamProgressMessage::questId,
            SyncTeamProgressMessage::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncTeamProgressMessage message, NetworkManager.PacketContext context) {
        // The work is queued onto the server thread, and the sending player is passed along with
        // the requested quest id.
        context.queue(() -> TeamSyncHandler.handleSyncRequest((ServerPlayer) context.getPlayer(), message.questId));
    }
}
