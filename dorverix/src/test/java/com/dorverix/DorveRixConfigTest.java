/*
 * Checks that settings survive a save and load, and that a missing or unreadable file leaves the
 * defaults. TestGame.start deletes the file first, so each test begins with no file.
 */
package com.dorverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DorveRixConfigTest {

    @Test
    void savedValuesComeBackOnTheNextStartAndNoFileGivesDefaults() throws Exception {
        TestGame.start();
        assertDefaults(DorveRixConfig.get());

        DorveRixConfig config = DorveRixConfig.get();
        config.showPlayerHealth = false;
        config.verticalOffset = 1.25D;
        config.ownHudTextScale = 1.5F;
        config.ownHudX = 30;
        config.ownHudY = 40;
        DorveRixConfig.save();
        // load replaces the static instance, so get must be called again to see the values read.
        DorveRixConfig.load();

        DorveRixConfig loaded = DorveRixConfig.get();
        assertFalse(loaded.showPlayerHealth);
        assertEquals(1.25D, loaded.verticalOffset);
        assertEquals(1.5F, loaded.ownHudTextScale);
        assertEquals(30, loaded.ownHudX);
        assertEquals(40, loaded.ownHudY);
    }

    @Test
    void anUnreadableFileGivesDefaults() throws Exception {
        TestGame.start();
        // The cut-off object makes Gson throw a parse error, which load catches, keeping the fresh
        // default instance it made before reading.
        Files.writeString(TestGame.CONFIG_FILE, "{ \"enabled\": ");
        DorveRixConfig.load();
        assertDefaults(DorveRixConfig.get());
    }

    private static void assertDefaults(DorveRixConfig config) {
        assertTrue(config.enabled && config.showDurabilityText && config.showPlayerHealth && config.showOwnDurabilityHud);
        assertEquals(1.0F, config.armorIconScale);
        assertEquals(1.0F, config.ownHudIconScale);
        // A negative Y is the default and means the HUD keeps its default height.
        assertTrue(config.ownHudY < 0);
    }
}
