/*
 * Server-to-client update for a single quest, carrying its id and whether the team has completed
 * it. It is applied to the client cache through updateSingle, leaving the other cached quests as
 * they are.
 */
package talbedor.soloquests.net;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import talbedor.soloquests.client.TeamSyncClientCache;

public record TeamQuestStatusMessage(long questId, boolean completed) implements CustomPacketPayload {
    public static final Type<TeamQuestStatusMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ftb_solo_quests", "team_quest_status"));
    /**
     * Fields are written and read in the listed order: the id as a VarLong, then one boolean byte.
     * Quest 300 marked completed takes 3 bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, TeamQuestStatusMessage> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG, TeamQuestStatusMessage::questId,
            ByteBufCodecs.BOOL, TeamQuestStatusMessage::completed,
            TeamQuestStatusMessage::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TeamQuestStatusMessage message, NetworkManager.PacketContext context) {
        TeamSyncClientCache.updateSingle(message.questId, message.completed);
    }
}
