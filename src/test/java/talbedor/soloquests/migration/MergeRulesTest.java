/*
 * Unit tests for MergeRules, run without a server. mergeLongMap is checked when it keeps the
 * larger value, when it keeps the smaller one, and when the member lacks the map. The two filters
 * are checked for which keys of claimed_rewards and player_data a member keeps.
 */
package talbedor.soloquests.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ftb.mods.ftblibrary.snbt.SNBTCompoundTag;

import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class MergeRulesTest {
    /**
     * Builds {key: {k0: v0, k1: v1, ...}} with long values, the shape of maps such as
     * task_progress.
     */
    private static SNBTCompoundTag map(String key, long... values) {
        SNBTCompoundTag outer = new SNBTCompoundTag();
        SNBTCompoundTag inner = new SNBTCompoundTag();
        for (int i = 0; i < values.length; i++) inner.putLong("k" + i, values[i]);
        outer.put(key, inner);
        return outer;
    }

    @Test
    void mergeKeepsMaxOrMinAndAddsPartyOnlyEntries() {
        SNBTCompoundTag member = map("m", 5, 9, 4);
        SNBTCompoundTag party = map("m", 8, 3, 4, 1);

        // true keeps the larger value for each key and false the smaller; k3 exists only in the
        // party map, so both results add it.
        SNBTCompoundTag max = MergeRules.mergeLongMap(member, party, "m", true);
        SNBTCompoundTag min = MergeRules.mergeLongMap(member, party, "m", false);

        // Trace for max: k0 is max(5, 8) = 8, k1 is max(9, 3) = 9, k2 is 4 on both sides, and k3
        // is 1 from the party. For min: 5, 3, 4, 1.
        assertEquals(List.of(8L, 9L, 4L, 1L), values(max));
        assertEquals(List.of(5L, 3L, 4L, 1L), values(min));
        // the member's own map is left as it was
        assertEquals(List.of(5L, 9L, 4L, 0L), values(member.getCompound("m")));
        // a member without the map takes the party's
        assertEquals(List.of(8L, 3L, 4L, 1L), values(MergeRules.mergeLongMap(new SNBTCompoundTag(), party, "m", true)));
    }

    @Test
    void claimsKeepTheMemberPrefixAndPlayerDataTheExactKey() {
        SNBTCompoundTag source = new SNBTCompoundTag();
        SNBTCompoundTag claims = new SNBTCompoundTag();
        claims.putLong("alice:r1", 1);
        claims.putLong("bob:r1", 2);
        source.put("claimed_rewards", claims);
        SNBTCompoundTag data = new SNBTCompoundTag();
        data.put("alice", new SNBTCompoundTag());
        data.put("alice2", new SNBTCompoundTag());
        source.put("player_data", data);

        assertEquals(Set.of("alice:r1"), MergeRules.filterClaims(source, "alice").getAllKeys());
        // The empty prefix matches every claim key, so no claim is dropped.
        assertEquals(Set.of("alice:r1", "bob:r1"), MergeRules.filterClaims(source, "").getAllKeys());
        // alice2 is dropped: player data matches the whole key, not a prefix as claims do.
        assertEquals(Set.of("alice"), MergeRules.filterPlayerData(source, "alice").getAllKeys());
    }

    /** The values under k0..k3, 0 where missing. */
    private static List<Long> values(SNBTCompoundTag tag) {
        // getLong gives 0 for a missing key, so a missing k3 and a stored 0 read the same here.
        return IntStream.range(0, 4).mapToObj(i -> tag.getLong("k" + i)).toList();
    }
}
