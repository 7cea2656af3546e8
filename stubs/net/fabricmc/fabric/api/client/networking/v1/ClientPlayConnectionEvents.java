// Stand-in for Fabric API's ClientPlayConnectionEvents: DISCONNECT; the connection and the client are passed along, unread.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;

public class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> listeners.forEach(listener -> listener.onPlayDisconnect(handler, client)));

    public interface Disconnect {
        void onPlayDisconnect(Object handler, Object client);
    }
}
