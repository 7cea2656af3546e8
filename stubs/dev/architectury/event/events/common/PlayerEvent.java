// Stand-in for Architectury's PlayerEvent: PLAYER_JOIN, fired by the host when a player logs in.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.level.ServerPlayer;

public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = new Event<>(listeners -> player -> listeners.forEach(listener -> listener.join(player)));

    interface PlayerJoin {
        void join(ServerPlayer player);
    }
}
