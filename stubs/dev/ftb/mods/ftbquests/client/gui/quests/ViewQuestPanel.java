// Stand-in for FTB Quests' ViewQuestPanel: the panel that shows one quest.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftbquests.quest.Quest;

public class ViewQuestPanel extends Panel {
    private Quest quest;
    private TextField titleField;

    public ViewQuestPanel(Panel parent) {
        super(parent);
    }
}
