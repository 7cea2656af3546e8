// Stand-in for FTB Teams' Team: an id, a short name and the members; a player's own team has his id, name and him alone.
package dev.ftb.mods.ftbteams.api;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Team {
    private final UUID id;
    private final String shortName;
    private final Set<UUID> members = new HashSet<>();

    public Team(UUID id, String shortName, Set<UUID> members) {
        this.id = id;
        this.shortName = shortName;
        this.members.addAll(members);
    }

    public UUID getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public Set<UUID> getMembers() {
        return members;
    }
}
