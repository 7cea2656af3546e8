/*
 * Registers the mod's four payloads with their codecs and handlers. Two go client to server: a
 * per-quest sync request and a sync-all request. Two go server to client: a full team progress
 * snapshot and a single quest status update.
 */
package talbedor.soloquests.net;

import dev.ftb.mods.ftblibrary.util.NetworkHelper;

public final class SoloQuestsNetHandler {
    private SoloQuestsNetHandler() {}

    public static void registerMessages() {
        NetworkHelper.registerC2S(SyncTeamProgressMessage.TYPE,    SyncTeamProgressMessage.STREAM_CODEC,    SyncTeamProgressMessage::handle);
        NetworkHelper.registerC2S(SyncAllTeamProgressMessage.TYPE, SyncAllTeamProgressMessage.STREAM_CODEC,  SyncAllTeamProgressMessage::handle);
        NetworkHelper.registerS2C(TeamProgressStatusMessage.TYPE,  TeamProgressStatusMessage.STREAM_CODEC,   TeamProgressStatusMessage::handle);
        NetworkHelper.registerS2C(TeamQuestStatusMessage.TYPE,     TeamQuestStatusMessage.STREAM_CODEC,      TeamQuestStatusMessage::handle);
    }
}
