// Stand-in for NeoForge's ClientPlayerNetworkEvent: LoggingOut, when the client leaves a world or server.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
