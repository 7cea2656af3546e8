// Stand-in for FTB Quests' ObjectCompletedEvent: fired when a quest is completed.
package dev.ftb.mods.ftbquests.events;

import dev.architectury.event.Event;
import dev.architectury.event.EventActor;
import dev.architectury.event.EventResult;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;

public class ObjectCompletedEvent {
    public static final Event<EventActor<QuestEvent>> QUEST = new Event<>(listeners -> event -> {
        listeners.forEach(listener -> listener.act(event));
        return EventResult.pass();
    });

    public static class QuestEvent {
        private final Quest quest;
        private final TeamData data;

        public QuestEvent(Quest quest, TeamData data) {
            this.quest = quest;
            this.data = data;
        }

        public Quest getObject() {
            return quest;
        }

        public TeamData getData() {
            return data;
        }
    }
}
