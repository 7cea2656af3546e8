// Stand-in for Fabric's FabricLoader: the game folder is the working folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Relative here; Fabric resolves it inside the game folder.
        return Path.of("config");
    }
}
