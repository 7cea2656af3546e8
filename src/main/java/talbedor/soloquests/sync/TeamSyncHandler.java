/*
 * Copies quest completions held by any member of a player's FTB team into that player's own quest
 * data, and keeps clients told of the team's status. Both sync requests check the config flag and
 * the server quest file, resolve the requester's team, and judge completion from each member's
 * TeamData. They then raise the requester's task progress through syncQuest and send back the full
 * TeamData. registerEvents must be called to hook the quest-completion, login and team-change
 * events, which push TeamQuestStatusMessage and TeamProgressStatusMessage (built from
 * computeTeamCompleted) to online players.
 */
package talbedor.soloquests.sync;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.PlayerEvent;
import dev.ftb.mods.ftblibrary.util.NetworkHelper;
import dev.ftb.mods.ftbquests.events.ObjectCompletedEvent;
import dev.ftb.mods.ftbquests.net.SyncTeamDataMessage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.event.TeamEvent;
import dev.ftb.mods.ftbteams.data.PartyTeam;

import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import talbedor.soloquests.config.SyncConfigHolder;
import talbedor.soloquests.net.TeamProgressStatusMessage;
import talbedor.soloquests.net.TeamQuestStatusMessage;

/**
 * Team モード用のクエスト進捗共有ロジック。
 *
 * <h3>動作</h3>
 * <ul>
 *   <li>「チームの誰かが完了したクエスト」を、リクエストしたプレイヤーのデータに
 *       コピーする (handleSyncRequest)。</li>
 *   <li>全クエスト同期では、チーム全体の完了状態を計算し依存関係を満たしたものを
 *       走査順にコピーする (handleSyncAllRequest)。</li>
 *   <li>クエスト完了イベントが発火したら、完了したチームのメンバー全員に対して
 *       {@link TeamQuestStatusMessage} を送る (registerEvents)。</li>
 * </ul>
 *
 * <p>チームの完了判定は、各メンバーの {@code TeamData}
 * (= {@link ServerQuestFile#getNullableTeamData(UUID)}) を介して行う。</p>
 */
public class TeamSyncHandler {

    /**
     * クエスト完了イベントを登録する。
     * 完了時にチームメンバー全員へ {@link TeamQuestStatusMessage} を送る。
     * ログイン時とチーム変更時にはステータスを送る。
     */
    public static void registerEvents() {
        ObjectCompletedEvent.QUEST.register(event -> {
            ServerQuestFile file = ServerQuestFile.INSTANCE;
            if (file == null) return EventResult.pass();
            long questId = event.getObject().id;

            // The completing TeamData's team id is used for the team lookup; if it resolves to no
            // team, no member is notified.
            UUID completerId = event.getData().getTeamId();
            FTBTeamsAPI.api().getManager().getTeamForPlayerID(completerId).ifPresent(team -> {
                for (UUID memberId : team.getMembers()) {
                    ServerPlayer member = file.server.getPlayerList().getPlayer(memberId);
                    // Offline members are skipped here; they receive the team status at their next
                    // login through PLAYER_JOIN.
                    if (member != null) {
                        NetworkHelper.sendTo(member, new TeamQuestStatusMessage(questId, true));
                    }
                }
            });

            // Always passes, so other listeners of the completion event still run.
            return EventResult.pass();
        });

        // The client cache learns the party and sync state at login, and again whenever a player
        // joins or leaves a party, for the members of both teams.
        PlayerEvent.PLAYER_JOIN.register(TeamSyncHandler::pushTeamStatus);
        TeamEvent.PLAYER_CHANGED.register(event -> {
            pushTeamStatusToMembers(event.getTeam());
            event.getPreviousTeam().ifPresent(TeamSyncHandler::pushTeamStatusToMembers);
        });
    }

    /**
     * プレイヤーがチーム進捗同期リクエストを送信したときに呼び出す。
     * チームの誰かが指定クエストを完了していれば、そのクエストをプレイヤーのデータにコピーする。
     *
     * @param player     リクエストを送信したプレイヤー
     * @param questId 同期を要求するクエスト ID
     */
    public static void handleSyncRequest(ServerPlayer player, long questId) {
        // When sync is disabled the request is dropped silently and the client gets no reply.
        if (!SyncConfigHolder.get().isTeamSyncEnabled()) return;
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        if (file == null) return;
        FTBTeamsAPI.api().getManager().getTeamForPlayerID(player.getUUID()).ifPresent(team -> {
            // Members with no TeamData are filtered out and count as not having completed; if
            // nobody has, the player's data is left untouched and nothing is sent.
            boolean teamCompleted = team.getMembers().stream()
                    .map(file::getNullableTeamData)
                    .filter(Objects::nonNull)
                    .anyMatch(d -> d.getCompletedTime(questId).isPresent());
            if (!teamCompleted) return;

            TeamData data = file.getOrCreateTeamData(player);
            // クエストが見つからない場合は完了時刻のみ記録する
            Quest quest = file.getQuest(questId);
            if (quest != null) {
                syncQuest(file, player, data, quest);
            } else {
                data.setCompleted(questId, new Date());
            }

            // The whole TeamData is sent, not just the changed quest, so the client's copy
            // reflects everything the sync changed.
            NetworkHelper.sendTo(player, new SyncTeamDataMessage(data));
        });
    }

    /**
     * 全クエスト同期リクエストを処理する。
     * チーム全員の完了済みクエストを集計し、依存関係を満たしたものから順にプレイヤーのデータへコピーする。
     */
    public static void handleSyncAllRequest(ServerPlayer player) {
        if (!SyncConfigHolder.get().isTeamSyncEnabled()) return;
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        if (file == null) return;
        FTBTeamsAPI.api().getManager().getTeamForPlayerID(player.getUUID()).ifPresent(team -> {
            TeamData data = file.getOrCreateTeamData(player);
            // The team set is computed once, before any copying, so quests copied during the loop
            // never add new candidates.
            Set<Long> teamCompleted = computeTeamCompleted(file, team);
            Set<Long> processed = new HashSet<>();

            boolean progress;
            do {
                // A one-element array, because the lambda cannot assign a local variable. Example:
                // B depends on A but comes first in the walk; round one skips B and copies A,
                // round two copies B, round three copies nothing and the loop stops.
                boolean[] roundProgressed = {false};
                // 依存先が走査順で後に来る場合があるため、新たにコピーできたクエストが
                // なくなるまで走査を繰り返す。
                file.forAllQuests(q -> {
                    if (!processed.contains(q.id) && teamCompleted.contains(q.id)) {
                        // A quest whose dependencies never complete stays unprocessed; since every
                        // progressing round adds to processed and the team set is finite, the loop
                        // still ends.
                        if (!data.areDependenciesComplete(q)) {
                            return;
                        }
                        syncQuest(file, player, data, q);
                        processed.add(q.id);
                        roundProgressed[0] = true;
                    }
                });
                progress = roundProgressed[0];
            } while (progress);

            NetworkHelper.sendTo(player, new SyncTeamDataMessage(data));
        });
    }

    /**
     * 依存関係が満たされていれば、未完了タスクの進捗を最大値に設定する。
     */
    private static void syncQuest(ServerQuestFile file, ServerPlayer player, TeamData data, Quest quest) {
        // On the single-quest path this is the only dependency check, so a request for a quest
        // with unmet dependencies copies nothing yet still sends the data.
        if (!data.areDependenciesComplete(quest)) {
            return;
        }
        // The task updates run inside the quest file's player context for this player.
        file.withPlayerContext(player, () -> {
            for (Task task : quest.getTasks()) {
                if (!data.isCompleted(task)) {
                    // 先に元をリセットして setProgress が 0 → max へ遷移するようにします
                    if (data.getProgress(task) >= task.getMaxProgress()) {
                        data.setProgress(task, 0L);
                    }
                    data.setProgress(task, task.getMaxProgress());
                }
            }
        });
    }

    /**
     * チームの完了済みクエスト ID 集合を計算する。
     * 各クエストについてチーム全員の {@link TeamData} を引き出し、
     * いずれか一人でも完了していればチーム完了とみなす。
     */
    private static Set<Long> computeTeamCompleted(ServerQuestFile file, Team team) {
        // Quests that no member has completed are absent, so a team whose members all lack
        // TeamData yields an empty set.
        Set<Long> result = new HashSet<>();
        file.forAllQuests(q -> {
            boolean anyDone = team.getMembers().stream()
                    .map(file::getNullableTeamData)
                    .filter(Objects::nonNull)
                    .anyMatch(d -> d.getCompletedTime(q.id).isPresent());
            if (anyDone) result.add(q.id);
        });
        return result;
    }

    /**
     * プレイヤーに現在のチームクエスト進捗ステータスを送信します。
     */
    public static void pushTeamStatus(ServerPlayer player) {
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        if (file == null) return;
        FTBTeamsAPI.api().getManager().getTeamForPlayerID(player.getUUID()).ifPresent(team -> {
            Set<Long> teamCompleted = computeTeamCompleted(file, team);
            // Status is sent even when sync is disabled; the flags tell the client whether the
            // team is a party and whether sync is on.
            NetworkHelper.sendTo(player,
                    new TeamProgressStatusMessage(teamCompleted, team instanceof PartyTeam,
                            SyncConfigHolder.get().isTeamSyncEnabled()));
        });
    }

    /**
     * Recomputes the team's completed set separately for each online member through
     * pushTeamStatus; offline members are skipped.
     */
    public static void pushTeamStatusToMembers(Team team) {
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        if (file == null) return;
        for (UUID memberId : team.getMembers()) {
            ServerPlayer member = file.server.getPlayerList().getPlayer(memberId);
            if (member != null) pushTeamStatus(member);
        }
    }
}
