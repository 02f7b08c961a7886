// Stand-in for Fabric Loader: only the game folder and the config folder inside it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** The host's part: the game folder, the working directory unless a test chooses another. */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }
}
