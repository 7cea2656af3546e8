// Stand-in for FTB Teams' PlayerChangedTeamEvent: the team a player is in now, and the one he left.
package dev.ftb.mods.ftbteams.api.event;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.Optional;

public class PlayerChangedTeamEvent {
    private final Team team;
    private final Team previousTeam;

    public PlayerChangedTeamEvent(Team team, Team previousTeam) {
        this.team = team;
        this.previousTeam = previousTeam;
    }

    public Team getTeam() {
        return team;
    }

    public Optional<Team> getPreviousTeam() {
        return Optional.ofNullable(previousTeam);
    }
}
