// Stand-in for FTB Teams' API entry point.
package dev.ftb.mods.ftbteams.api;

public class FTBTeamsAPI {
    private static final FTBTeamsAPI API = new FTBTeamsAPI();
    private final TeamManager manager = new TeamManager();

    public static FTBTeamsAPI api() {
        return API;
    }

    public TeamManager getManager() {
        return manager;
    }
}
