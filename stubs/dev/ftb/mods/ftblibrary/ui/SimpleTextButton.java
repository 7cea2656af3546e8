// Stand-in for FTB Library's SimpleTextButton: a button with a title and an icon.
package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.icon.Icon;

import net.minecraft.network.chat.Component;

public class SimpleTextButton extends Widget {
    public SimpleTextButton(Panel panel, Component title, Icon icon) {
        super(panel);
    }
}
