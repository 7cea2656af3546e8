// Stand-in for FTB Quests' OtherButtonsPanelTop: the panel of buttons at the top of the quest screen.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.Panel;

public class OtherButtonsPanelTop extends Panel {
    public OtherButtonsPanelTop(Panel parent) {
        super(parent);
    }
}
