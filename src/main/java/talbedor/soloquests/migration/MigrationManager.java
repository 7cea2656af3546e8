/*
 * Moves quest progress out of party-team data files into per-member files in the world's quest
 * data directory. getMigrationStatus only lists files. runMigration collects the files whose uuid
 * field names a party team, backs up the whole directory once, and passes each file to
 * migratePartyData. That method merges party progress into every member's file and renames the
 * party file with a .migrated suffix, which keeps it out of later scans. An error in one file is
 * logged and that file is skipped.
 */
package talbedor.soloquests.migration;

import com.mojang.logging.LogUtils;

import dev.ftb.mods.ftblibrary.snbt.SNBT;
import dev.ftb.mods.ftblibrary.snbt.SNBTCompoundTag;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.data.PartyTeam;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;

public class MigrationManager {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * dirExists false means there is no data directory; error carries an IOException message; the
     * two lists hold file names.
     */
    public record MigrationStatus(boolean dirExists, String error, List<String> pending, List<String> migrated) {
    }

    private static UUID parseUuid(String uuid) {
        // A 32-character id is read as a UUID without hyphens and regrouped 8-4-4-4-12 before
        // parsing.
        if (uuid.length() == 32) {
            return UUID.fromString(uuid.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
        }
        return UUID.fromString(uuid);
    }

    public static MigrationStatus getMigrationStatus(MinecraftServer server) {
        Path questDataDir = server.getWorldPath(ServerQuestFile.FTBQUESTS_DATA);
        if (!Files.exists(questDataDir)) {
            return new MigrationStatus(false, null, List.of(), List.of());
        }

        List<String> pending = new ArrayList<>();
        List<String> migrated = new ArrayList<>();
        try (Stream<Path> stream = Files.list(questDataDir)) {
            stream.forEach(file -> {
                String name = file.getFileName().toString();
                // Checked first, so a renamed party file counts as migrated, never pending.
                if (name.endsWith(".migrated")) {
                    migrated.add(name);
                } else if (name.contains("-") && name.endsWith(".snbt")) {
                    pending.add(name);
                }
            });
        } catch (IOException e) {
            // A listing failure returns empty lists, not partial results.
            return new MigrationStatus(true, e.getMessage(), List.of(), List.of());
        }
        return new MigrationStatus(true, null, pending, migrated);
    }

    public static void runMigration(MinecraftServer server) {
        Path questDataDir = server.getWorldPath(ServerQuestFile.FTBQUESTS_DATA);
        if (!Files.exists(questDataDir)) return;

        List<Path> partyFiles = new ArrayList<>();

        try (Stream<Path> stream = Files.list(questDataDir)) {
            // Renamed .migrated files no longer end in .snbt, so they drop out here.
            stream.filter(p -> p.getFileName().toString().contains("-") && p.getFileName().toString().endsWith(".snbt"))
                    .forEach(file -> {
                        try {
                            SNBTCompoundTag data = SNBT.read(file);
                            if (data == null) {
                                LOGGER.warn("迁移：跳过无法解析的档 {}", file.getFileName());
                                return;
                            }
                            UUID teamId = parseUuid(data.getString("uuid"));
                            // Only party teams are collected; ids with no team are logged as
                            // orphans.
                            FTBTeamsAPI.api().getManager().getTeamByID(teamId).ifPresentOrElse(team -> {
                                if (team instanceof PartyTeam) {
                                    partyFiles.add(file);
                                }
                            }, () -> LOGGER.info("迁移：跳过孤儿档 {}", file.getFileName()));
                        } catch (Exception e) {
                            LOGGER.error("迁移：扫描档 {} 失败，已跳过（不影响其他档）", file.getFileName(), e);
                        }
                    });
        } catch (IOException e) {
            // Only a failure to list the directory aborts, and it does so before any backup or
            // write.
            LOGGER.error("迁移：扫描任务档目录失败，本次迁移中止", e);
            return;
        }

        if (partyFiles.isEmpty()) {
            LOGGER.info("迁移：未发现需要迁移的 party 档，跳过备份与迁移");
            return;
        }

        // The backup runs before any member file is written. Its copy errors are only logged, so
        // migration goes on regardless.
        backupDirectory(questDataDir);

        for (Path path : partyFiles) {
            try {
                // Re-read because the scan kept only paths; the team must still resolve to a
                // party.
                SNBTCompoundTag nbt = SNBT.read(path);
                if (nbt == null) {
                    continue;
                }
                UUID uuid = parseUuid(nbt.getString("uuid"));
                FTBTeamsAPI.api().getManager().getTeamByID(uuid)
                        .filter(PartyTeam.class::isInstance)
                        .map(PartyTeam.class::cast)
                        .ifPresent(party -> migratePartyData(questDataDir, path, party, nbt));
            } catch (Exception e) {
                LOGGER.error("迁移：档 {} 迁移失败，已跳过", path.getFileName(), e);
            }
        }
    }

    private static Path backupDirectory(Path questDataDir) {
        // Sibling named after the data directory plus _backup_ and the current epoch millis, so
        // each run gets a new target.
        Path backupDir = questDataDir.resolveSibling(questDataDir.getFileName() + "_backup_" + System.currentTimeMillis());
        try (Stream<Path> walk = Files.walk(questDataDir)) {
            walk.forEach(src -> {
                try {
                    // walk yields the root first, whose relative path is empty and maps to
                    // backupDir, and each directory before its contents.
                    Path dst = backupDir.resolve(questDataDir.relativize(src));
                    if (Files.isDirectory(src)) {
                        Files.createDirectories(dst);
                    } else {
                        Files.copy(src, dst);
                    }
                } catch (IOException e) {
                    LOGGER.error("迁移：备份文件失败 {}", src, e);
                }
            });
        } catch (IOException e) {
            LOGGER.error("迁移：备份目录失败", e);
        }
        LOGGER.info("迁移：已备份到 {}", backupDir);
        return backupDir;
    }

    private static void migratePartyData(Path questDataDir, Path partyPath, PartyTeam party, SNBTCompoundTag partyNbt) {
        for (UUID memberId : party.getMembers()) {
            String memberKey = memberId.toString();
            Path memberPath = questDataDir.resolve(memberId + ".snbt");
            // A missing or unreadable member file starts from an empty tag; the backup keeps the
            // unreadable one.
            SNBTCompoundTag memberNbt = SNBT.read(memberPath);
            if (memberNbt == null) {
                memberNbt = new SNBTCompoundTag();
            }

            // Header fields from the party overwrite the member's. The name is the short name of
            // the member's own player team, or the UUID string if that team is not found.
            memberNbt.putInt("version", partyNbt.getInt("version"));
            memberNbt.putString("uuid", memberKey);
            memberNbt.putString("name", FTBTeamsAPI.api().getManager().getPlayerTeamForPlayerID(memberId)
                    .map(team -> team.getShortName()).orElse(memberKey));
            memberNbt.putBoolean("lock", partyNbt.getBoolean("lock"));
            memberNbt.putBoolean("rewards_blocked", partyNbt.getBoolean("rewards_blocked"));

            // task_progress keeps the larger value per key; started, completed and repeatable keep
            // the smaller. For example, member 200 and party 150 gives 150.
            memberNbt.put("task_progress", MergeRules.mergeLongMap(memberNbt, partyNbt, "task_progress", true));
            memberNbt.put("started", MergeRules.mergeLongMap(memberNbt, partyNbt, "started", false));
            memberNbt.put("completed", MergeRules.mergeLongMap(memberNbt, partyNbt, "completed", false));
            memberNbt.put("repeatable", MergeRules.mergeLongMap(memberNbt, partyNbt, "repeatable", false));

            // Replaced wholesale by the party's copy, dropping member-only entries.
            memberNbt.put("completion_count", partyNbt.getCompound("completion_count").copy());

            // Only claims prefixed with this member's UUID survive from either side, and party
            // values win on equal keys.
            SNBTCompoundTag memberClaims = MergeRules.filterClaims(memberNbt, memberKey);
            SNBTCompoundTag partyClaims = MergeRules.filterClaims(partyNbt, memberKey);
            for (String key : partyClaims.getAllKeys()) {
                memberClaims.putLong(key, partyClaims.getLong(key));
            }
            memberNbt.put("claimed_rewards", memberClaims);

            // Only this member's player_data entry is kept; the party's entry replaces the
            // member's.
            SNBTCompoundTag memberPpd = MergeRules.filterPlayerData(memberNbt, memberKey);
            SNBTCompoundTag partyPpd = MergeRules.filterPlayerData(partyNbt, memberKey);
            for (String key : partyPpd.getAllKeys()) {
                memberPpd.put(key, partyPpd.get(key));
            }
            memberNbt.put("player_data", memberPpd);

            // A failed write is only logged, and the loop moves on to the next member.
            if (!SNBT.write(memberPath, memberNbt)) {
                LOGGER.error("迁移：写入成员档失败 {}", memberPath.getFileName());
            }
            LOGGER.info("迁移：已合并 party 进度到 {}", memberId);
        }

        try {
            // The rename runs after all members whatever their write results. If it fails, the
            // file stays .snbt and is migrated again next run.
            Files.move(partyPath, partyPath.resolveSibling(partyPath.getFileName() + ".migrated"));
            LOGGER.info("迁移：party 档已标记 {}", partyPath.getFileName());
        } catch (IOException e) {
            LOGGER.error("迁移：标记 party 档失败 {}", partyPath.getFileName(), e);
        }
    }
}
