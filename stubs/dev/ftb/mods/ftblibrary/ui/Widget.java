// Stand-in for FTB Library's Widget: place, size and the hooks a widget overrides; drawing is the renderer's.
package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;

import net.minecraft.client.gui.GuiGraphics;

public class Widget {
    public int posX, posY, width, height;

    public Widget(Panel parent) {
    }

    public void setPosAndSize(int x, int y, int w, int h) {
        posX = x;
        posY = y;
        width = w;
        height = h;
    }

    public boolean shouldDraw() {
        return true;
    }

    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
    }

    public void onClicked(MouseButton button) {
    }

    public void addMouseOverText(TooltipList list) {
    }

    /**
     * Silent here; FTB Library plays the button click sound.
     */
    public void playClickSound() {
    }
}
