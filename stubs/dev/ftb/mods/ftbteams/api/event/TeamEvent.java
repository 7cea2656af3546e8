// Stand-in for FTB Teams' TeamEvent: fired when a player joins or leaves a party.
package dev.ftb.mods.ftbteams.api.event;

import dev.architectury.event.Event;

import java.util.function.Consumer;

public class TeamEvent {
    public static final Event<Consumer<PlayerChangedTeamEvent>> PLAYER_CHANGED = new Event<>(listeners -> event -> listeners.forEach(listener -> listener.accept(event)));
}
