/*
 * Client-only listener that wipes TeamSyncClientCache on logout, so cached state from one world or
 * server does not carry over into the next.
 */
package talbedor.soloquests.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ftb_solo_quests", value = Dist.CLIENT)
public class ClientEvents {
    /**
     * クライアントがワールド／サーバーから切断したときにキャッシュをリセットする。
     */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        TeamSyncClientCache.reset();
    }
}
