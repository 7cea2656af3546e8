// Stand-in for FTB Library's Icon: drawing is the renderer's.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;

public class Icon {
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
    }
}
