// Stand-in for FTB Library's Icons: the icons this mod draws.
package dev.ftb.mods.ftblibrary.icon;

public class Icons {
    public static final Icon ACCEPT = new Icon();
    public static final Icon ACCEPT_GRAY = new Icon();
    public static final Icon REMOVE_GRAY = new Icon();
}
