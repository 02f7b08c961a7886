/*
 * Drives the settings screen through the client: opening it with K, going back with Done and
 * Escape, saving on each change, and opening the HUD position screen. Clicks go through
 * TestGame.click, which presses and releases at a fraction of the width of the first widget whose
 * label starts with the given text.
 */
package com.dorverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class DorveRixConfigScreenTest {

    @Test
    void eachPressOfKOpensTheSettingsOverTheCurrentScreenAndDoneAndEscapeGoBack() throws Exception {
        class_310 client = TestGame.start();
        // Two presses before a single tick open two screens, the second over the first, so both
        // presses are counted and handled on that tick.
        client.pressKey(GLFW.GLFW_KEY_K);
        client.pressKey(GLFW.GLFW_KEY_K);
        client.tick();
        class_437 second = assertInstanceOf(DorveRixConfigScreen.class, client.field_1755);

        // Done returns to the screen that was open underneath, here the first settings screen.
        TestGame.click(client, "Done", 0.5D);
        class_437 first = assertInstanceOf(DorveRixConfigScreen.class, client.field_1755);
        assertNotSame(second, first);
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // The first screen was opened over no screen, so Escape leaves none open.
        assertNull(client.field_1755);
    }

    @Test
    void togglesAndSlidersSaveAtOnceAndShowOnTheirLabels() throws Exception {
        class_310 client = TestGame.start();
        client.method_1507(new DorveRixConfigScreen(null));

        TestGame.click(client, "Mod Enabled", 0.5D);
        assertEquals("Mod Enabled: OFF", client.field_1755.widgets().get(0).message());
        assertFalse(DorveRixConfig.get().enabled);
        // The toggle is written to the file straight away, with no Done needed.
        assertTrue(Files.readString(TestGame.CONFIG_FILE).contains("\"enabled\": false"));
        // Halfway along 0.4 to 1.5.
        TestGame.click(client, "Durability Text Size", 0.5D);
        // 0.4 plus half of 1.1 is 0.95, shown with two decimals and an x.
        assertEquals("Durability Text Size: 0.95x", client.field_1755.widgets().get(4).message());
        assertEquals(0.95F, DorveRixConfig.get().durabilityTextScale, 1.0E-6F);

        // Reading the file back gives the same value, so the slider also saved at once.
        DorveRixConfig.load();
        assertEquals(0.95F, DorveRixConfig.get().durabilityTextScale, 1.0E-6F);
    }

    @Test
    void moveOwnDurabilityHudOpensThePositionScreen() throws Exception {
        class_310 client = TestGame.start();
        client.method_1507(new DorveRixConfigScreen(null));
        TestGame.click(client, "Move Own Durability HUD", 0.5D);
        assertInstanceOf(OwnHudPositionScreen.class, client.field_1755);
    }
}
