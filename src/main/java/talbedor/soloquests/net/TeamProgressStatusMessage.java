/*
 * Server-to-client snapshot holding the set of quest ids the team has completed, whether the
 * player is in a party, and whether team sync is enabled. On receipt it replaces the client cache
 * through TeamSyncClientCache.update.
 */
package talbedor.soloquests.net;

import dev.architectury.networking.NetworkManager;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import talbedor.soloquests.client.TeamSyncClientCache;

public record TeamProgressStatusMessage(Set<Long> teamCompleted, boolean inParty, boolean syncEnabled) implements CustomPacketPayload {
    public static final Type<TeamProgressStatusMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ftb_solo_quests", "team_progress_status"));
    public static final StreamCodec<FriendlyByteBuf, TeamProgressStatusMessage> STREAM_CODEC = StreamCodec.of(
            (buf, message) -> {
                // Wire layout: a VarInt count, each id as a fixed 8-byte long, then inParty and
                // syncEnabled. Three ids take 1 + 24 + 2 = 27 bytes.
                buf.writeVarInt(message.teamCompleted.size());
                for (long id : message.teamCompleted) buf.writeLong(id);
                buf.writeBoolean(message.inParty);
                buf.writeBoolean(message.syncEnabled);
            },
            buf -> {
                int size = buf.readVarInt();
                Set<Long> completed = new HashSet<>();
                for (int i = 0; i < size; i++) completed.add(buf.readLong());
                // Java evaluates constructor arguments left to right, so the first boolean read
                // fills inParty and the second fills syncEnabled. This matches the write order.
                return new TeamProgressStatusMessage(completed, buf.readBoolean(), buf.readBoolean());
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TeamProgressStatusMessage message, NetworkManager.PacketContext context) {
        // The decoded set, flags included, goes straight to the cache without being queued onto
        // another thread.
        TeamSyncClientCache.update(message.teamCompleted, message.inParty, message.syncEnabled);
    }
}
