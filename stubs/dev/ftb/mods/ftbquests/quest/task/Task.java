// Stand-in for FTB Quests' Task: an id, its quest and the progress that completes it.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;

public class Task {
    public final long id;
    public final Quest quest;
    private final long maxProgress;

    public Task(long id, Quest quest, long maxProgress) {
        this.id = id;
        this.quest = quest;
        this.maxProgress = maxProgress;
        quest.getTasks().add(this);
    }

    public long getMaxProgress() {
        return maxProgress;
    }
}
