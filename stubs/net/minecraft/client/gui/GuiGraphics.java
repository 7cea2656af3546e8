// Stand-in for Minecraft's GuiGraphics: drawing is the renderer's, so this is only passed along.
package net.minecraft.client.gui;

public class GuiGraphics {
}
