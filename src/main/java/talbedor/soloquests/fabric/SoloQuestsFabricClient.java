/*
 * Clears the client-side team sync cache each time the client disconnects, so cached team data
 * from one server does not carry over into the next connection.
 */
package talbedor.soloquests.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import talbedor.soloquests.client.TeamSyncClientCache;

public class SoloQuestsFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Reset team sync cache on disconnect
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> TeamSyncClientCache.reset());
    }
}
