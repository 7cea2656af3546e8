// Stand-in for Architectury's NetworkManager: each message crosses as bytes through its codec between the server and the one client.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class NetworkManager {
    public enum Side { C2S, S2C }

    public interface PacketContext {
        ServerPlayer getPlayer();

        void queue(Runnable task);
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    private record Receiver<T>(StreamCodec<FriendlyByteBuf, T> codec, NetworkReceiver<T> handler) {
    }

    private static final Map<Side, Map<ResourceLocation, Receiver<?>>> RECEIVERS = new EnumMap<>(Map.of(Side.C2S, new HashMap<>(), Side.S2C, new HashMap<>()));

    /** The player that the one client of the stand-in world plays. */
    public static ServerPlayer clientPlayer;

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, NetworkReceiver<T> handler) {
        RECEIVERS.get(side).put(type.id(), new Receiver<>(codec, handler));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(Side.C2S, payload, clientPlayer);
    }

    /** What was sent stays in the player's received list; the client's own player also handles it. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        player.received.add(deliver(Side.S2C, payload, player == clientPlayer ? player : null));
    }

    /** Encodes and decodes the payload, then runs its handler for player unless he is null. */
    @SuppressWarnings("unchecked")
    private static CustomPacketPayload deliver(Side side, CustomPacketPayload payload, ServerPlayer player) {
        Receiver<CustomPacketPayload> receiver = (Receiver<CustomPacketPayload>) RECEIVERS.get(side).get(payload.type().id());
        if (receiver == null) throw new IllegalStateException("No " + side + " receiver for " + payload.type().id());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        receiver.codec().encode(buf, payload);
        CustomPacketPayload decoded = receiver.codec().decode(buf);
        if (player != null) {
            receiver.handler().receive(decoded, new PacketContext() {
                @Override
                public ServerPlayer getPlayer() {
                    return player;
                }

                @Override
                public void queue(Runnable task) {
                    // Runs the task at once; Architectury queues it on the game thread.
                    task.run();
                }
            });
        }
        return decoded;
    }
}
