/*
 * Helpers that merge or filter quest data tags during migration; each method returns a new tag and
 * leaves the member tag unchanged.
 */
package talbedor.soloquests.migration;

import dev.ftb.mods.ftblibrary.snbt.SNBTCompoundTag;

public class MergeRules {

    private MergeRules() {
    }

    /**
     * A party entry fills any key the member lacks. On a conflict, takeMax keeps the larger value
     * and otherwise the smaller one. For example, member 3 and party 5 gives 5 with takeMax and 3
     * without; equal values keep the member's.
     */
    public static SNBTCompoundTag mergeLongMap(SNBTCompoundTag member, SNBTCompoundTag party, String key, boolean takeMax) {
        SNBTCompoundTag result = member.contains(key) ? (SNBTCompoundTag) member.getCompound(key).copy() : new SNBTCompoundTag();
        SNBTCompoundTag partyMap = party.getCompound(key);
        for (String k : partyMap.getAllKeys()) {
            long partyVal = partyMap.getLong(k);
            if (result.contains(k) && (takeMax ? partyVal <= result.getLong(k) : partyVal >= result.getLong(k))) {
                continue;
            }
            result.putLong(k, partyVal);
        }
        return result;
    }

    public static SNBTCompoundTag filterClaims(SNBTCompoundTag source, String memberKey) {
        SNBTCompoundTag result = new SNBTCompoundTag();
        SNBTCompoundTag claims = source.getCompound("claimed_rewards");
        for (String key : claims.getAllKeys()) {
            // Prefix match on the member's UUID string.
            if (key.startsWith(memberKey)) {
                result.putLong(key, claims.getLong(key));
            }
        }
        return result;
    }

    public static SNBTCompoundTag filterPlayerData(SNBTCompoundTag source, String memberKey) {
        SNBTCompoundTag result = new SNBTCompoundTag();
        SNBTCompoundTag data = source.getCompound("player_data");
        for (String key : data.getAllKeys()) {
            // Exact match, so at most one entry survives.
            if (key.equals(memberKey)) {
                result.put(key, data.get(key));
            }
        }
        return result;
    }
}
