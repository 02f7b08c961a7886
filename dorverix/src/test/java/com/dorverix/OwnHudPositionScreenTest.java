/*
 * Drives the screen that moves the own armour HUD: what it draws with no armour, how a drag moves
 * it, and when the position reaches the settings file. Positions are read from the first white
 * "999" text, which is the placeholder durability.
 */
package com.dorverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class OwnHudPositionScreenTest {

    @Test
    void draggingMovesTheHudOnScreenAndReleaseSavesIt() throws Exception {
        class_310 client = TestGame.start();
        client.method_1507(new DorveRixConfigScreen(null));
        TestGame.click(client, "Move Own Durability HUD", 0.5D);

        // No armour: four placeholder rows, 38 wide and 72 high, 60 px above the bottom edge at x 4.
        List<class_310.Drawing> drawings = client.frame();
        // The first drawing is a translucent black backdrop.
        assertEquals(0xA0000000, drawings.get(0).color());
        assertEquals(List.of("Drag the HUD to move it FFFFFFFF", "Press Done to save FFFFFFFF",
                "999 FFFFFFFF", "999 FFFFFFFF", "999 FFFFFFFF", "999 FFFFFFFF"),
                TestGame.colouredTexts(drawings).subList(0, 6));
        // The four rows start at 4,108, which is 72 above 180. The first placeholder text sits at
        // 24,112 inside that row.
        assertEquals(placeholderAt(24, 112), firstPlaceholder(drawings));

        client.click(10.0D, 120.0D);
        client.drag(60.0D, 150.0D);
        // The drag moves the HUD by the cursor's 50 across and 30 down.
        assertEquals(placeholderAt(74, 142), firstPlaceholder(client.frame()));
        client.release(60.0D, 150.0D);
        assertEquals(54, DorveRixConfig.get().ownHudX);
        // Release saves the HUD's corner, 4 plus 50 and 108 plus 30, not the position of the text.
        assertEquals(138, DorveRixConfig.get().ownHudY);

        // Past the bottom right corner it stops at the edges of the 427 by 240 screen.
        client.click(60.0D, 150.0D);
        // The position is held at the edges: 427 less 38 is 389, and 240 less 72 is 168.
        client.drag(1000.0D, 1000.0D);
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(DorveRixConfigScreen.class, client.field_1755);
        // No release came before Escape, yet the file holds the held-back position.
        DorveRixConfig.load();
        assertEquals(389, DorveRixConfig.get().ownHudX);
        assertEquals(168, DorveRixConfig.get().ownHudY);
    }

    private static String placeholderAt(int x, int y) {
        return "999 at " + x + "," + y;
    }

    private static String firstPlaceholder(List<class_310.Drawing> drawings) {
        return drawings.stream()
                .filter(drawing -> drawing.text().equals("999") && drawing.color() == 0xFFFFFFFF)
                .map(drawing -> placeholderAt((int) drawing.x(), (int) drawing.y()))
                .findFirst()
                .orElseThrow();
    }
}
