// Stand-in for FTB Quests' TeamData: task progress and quest completion times of one holder of quest data.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.events.ObjectCompletedEvent;
import dev.ftb.mods.ftbquests.quest.task.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

public class TeamData {
    private final UUID teamId;
    private final Map<Long, Long> progress = new HashMap<>();
    private final Map<Long, Date> completed = new HashMap<>();

    public TeamData(UUID teamId) {
        this.teamId = teamId;
    }

    public UUID getTeamId() {
        return teamId;
    }

    public Optional<Date> getCompletedTime(long id) {
        return Optional.ofNullable(completed.get(id));
    }

    public void setCompleted(long id, Date time) {
        completed.put(id, time);
    }

    public boolean isCompleted(Quest quest) {
        return completed.containsKey(quest.id);
    }

    public boolean isCompleted(Task task) {
        return getProgress(task) >= task.getMaxProgress();
    }

    public boolean areDependenciesComplete(Quest quest) {
        return quest.dependencies.stream().allMatch(this::isCompleted);
    }

    public long getProgress(Task task) {
        return progress.getOrDefault(task.id, 0L);
    }

    /** A quest whose tasks are all complete is completed now, and the completion is announced. */
    public void setProgress(Task task, long value) {
        progress.put(task.id, value);
        Quest quest = task.quest;
        if (!isCompleted(quest) && quest.getTasks().stream().allMatch(this::isCompleted)) {
            setCompleted(quest.id, new Date());
            ObjectCompletedEvent.QUEST.invoker().act(new ObjectCompletedEvent.QuestEvent(quest, this));
        }
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeLong(teamId.getMostSignificantBits());
        buf.writeLong(teamId.getLeastSignificantBits());
        buf.writeVarInt(progress.size());
        progress.forEach((id, value) -> {
            buf.writeVarLong(id);
            buf.writeVarLong(value);
        });
        buf.writeVarInt(completed.size());
        completed.forEach((id, time) -> {
            buf.writeVarLong(id);
            buf.writeLong(time.getTime());
        });
    }

    public static TeamData read(FriendlyByteBuf buf) {
        TeamData data = new TeamData(new UUID(buf.readLong(), buf.readLong()));
        for (int i = buf.readVarInt(); i > 0; i--) data.progress.put(buf.readVarLong(), buf.readVarLong());
        for (int i = buf.readVarInt(); i > 0; i--) data.completed.put(buf.readVarLong(), new Date(buf.readLong()));
        return data;
    }
}
