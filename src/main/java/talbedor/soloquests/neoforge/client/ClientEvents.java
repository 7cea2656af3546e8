/*
 * Clears the client-side team sync cache whenever the player disconnects from a server.
 */
package talbedor.soloquests.neoforge.client;

import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

import talbedor.soloquests.client.TeamSyncClientCache;

public class ClientEvents {
    // ログアウト時にクライアントキャッシュをリセット
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        TeamSyncClientCache.reset();
    }
}
