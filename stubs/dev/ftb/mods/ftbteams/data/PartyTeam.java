// Stand-in for FTB Teams' PartyTeam: a team that players join and leave.
package dev.ftb.mods.ftbteams.data;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.Set;
import java.util.UUID;

public class PartyTeam extends Team {
    public PartyTeam(String shortName, Set<UUID> members) {
        super(shortName, members);
    }
}
