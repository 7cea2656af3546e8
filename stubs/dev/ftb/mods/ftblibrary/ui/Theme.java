// Stand-in for FTB Library's Theme: drawing is the renderer's, so this is only passed along.
package dev.ftb.mods.ftblibrary.ui;

public class Theme {
}
