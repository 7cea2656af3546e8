// Stand-in for FTB Teams' Team: a short name and the members; a player's own team has his name and him alone.
package dev.ftb.mods.ftbteams.api;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Team {
    private final String shortName;
    private final Set<UUID> members = new HashSet<>();

    public Team(String shortName, Set<UUID> members) {
        this.shortName = shortName;
        this.members.addAll(members);
    }

    public String getShortName() {
        return shortName;
    }

    public Set<UUID> getMembers() {
        return members;
    }
}
