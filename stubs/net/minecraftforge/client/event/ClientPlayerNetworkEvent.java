// Stand-in for Forge's ClientPlayerNetworkEvent: LoggingOut, when the client leaves a world or server.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
