package com.dorverix;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings kept in config/rivals_durability.json; every field is written and read back by name.
 */
@Environment(EnvType.CLIENT)
public final class DorveRixConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * load() replaces this object, so a reference taken from get() before a load keeps editing the
     * old settings.
     */
    private static DorveRixConfig instance = new DorveRixConfig();

    public boolean enabled = true;
    public boolean showDurabilityText = true;
    public boolean showPlayerHealth = true;
    public boolean showOwnDurabilityHud = true;
    // Blocks above the top of the player's head, inside the Y Offset slider's range of 0 to 2.
    public double verticalOffset = 0.5D;
    public float armorIconScale = 1.0F;
    public float durabilityTextScale = 1.0F;
    public float ownHudIconScale = 1.0F;
    public float ownHudTextScale = 1.0F;
    public int ownHudX = 4;
    // Negative means no position was chosen, so the HUD sits at its default height.
    public int ownHudY = -1;

    public static DorveRixConfig get() {
        return instance;
    }

    public static void load() {
        // Reset first so that a missing or unreadable file leaves defaults rather than the
        // previously loaded values.
        instance = new DorveRixConfig();
        Path path = getPath();
        if (!Files.exists(path)) {
            return;
        }

        // Keys missing from the file keep their defaults, since Gson starts from a new instance.
        try (Reader reader = Files.newBufferedReader(path)) {
            DorveRixConfig loaded = GSON.fromJson(reader, DorveRixConfig.class);
            // Gson gives null for an empty file, which keeps the defaults.
            if (loaded != null) {
                instance = loaded;
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[" + DorveRixClient.MOD_ID + "] Could not read " + path + ", using defaults: " + e);
        }
    }

    public static void save() {
        Path path = getPath();
        try {
            // Creates the config directory on the first save. A failed write is only logged, and
            // the values in memory stay.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(instance));
        } catch (IOException e) {
            System.err.println("[" + DorveRixClient.MOD_ID + "] Could not save " + path + ": " + e);
        }
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(DorveRixClient.MOD_ID + ".json");
    }
}
