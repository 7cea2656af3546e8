// Stand-in for FTB Quests' ThemeProperties: the theme icons this mod uses.
package dev.ftb.mods.ftbquests.quest.theme.property;

import dev.ftb.mods.ftblibrary.icon.Icon;

import java.util.function.Supplier;

public class ThemeProperties {
    private static final Icon RELOAD = new Icon();
    public static final Supplier<Icon> RELOAD_ICON = () -> RELOAD;
}
