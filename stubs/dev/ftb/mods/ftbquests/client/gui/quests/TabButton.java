// Stand-in for FTB Quests' TabButton: a button with a title and an icon in the quest screen.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Widget;

import net.minecraft.network.chat.Component;

public class TabButton extends Widget {
    public TabButton(Panel panel, Component title, Icon icon) {
        super(panel);
    }
}
