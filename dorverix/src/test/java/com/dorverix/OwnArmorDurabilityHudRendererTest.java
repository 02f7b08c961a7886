/*
 * Checks the HUD that lists the local player's own armour: where its rows sit by default, how a
 * saved position is used and kept on screen, and when nothing is drawn. The placed helper turns
 * the frame's item drawings into "id at x,y" strings.
 */
package com.dorverix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class OwnArmorDurabilityHudRendererTest {

    @Test
    void rowsSitAtTheDefaultOrSavedPositionKeptOnScreen() throws Exception {
        class_310 client = TestGame.start();
        // The leggings go in before the helmet, yet the helmet row comes first, so rows follow
        // slot order.
        client.field_1724.armor.put(class_1304.field_6172, new class_1799("minecraft:iron_leggings", 225, 200));
        client.field_1724.armor.put(class_1304.field_6169, new class_1799("minecraft:iron_helmet", 165, 40));

        // Two rows of 18 end 60 px above the bottom edge of 240: the first starts at 144.
        List<class_310.Drawing> drawings = client.frame();
        assertEquals(List.of("minecraft:iron_helmet at 4,144", "minecraft:iron_leggings at 4,162"), placed(drawings));
        // 125 of 225 left keeps green full; 25 of 165 left keeps red full.
        assertEquals(List.of("125 FF7CFF00", "25 FFFF3900"), TestGame.colouredTexts(drawings));
        // Text at twice its size is 16 px, as tall as the icon, so it starts level with the icon's top.
        DorveRixConfig.get().ownHudTextScale = 2.0F;
        // The text is found by its colour, the one used for the helmet's 125.
        assertEquals(144.0F, client.frame().stream()
                .filter(drawing -> drawing.color() == 0xFF7CFF00).findFirst().orElseThrow().y());
        DorveRixConfig.get().ownHudTextScale = 1.0F;

        DorveRixConfig.get().ownHudX = 100;
        DorveRixConfig.get().ownHudY = 50;
        // A saved position that fits is used as it is.
        assertEquals("minecraft:iron_helmet at 100,50", placed(client.frame()).get(0));
        DorveRixConfig.get().ownHudX = 1000;
        DorveRixConfig.get().ownHudY = 1000;
        // The 1000s are pulled back so the whole HUD stays on screen: 427 less a width of 38 gives
        // 389, and 240 less the two rows' 36 gives 204.
        assertEquals("minecraft:iron_helmet at 389,204", placed(client.frame()).get(0));
    }

    @Test
    void nothingIsDrawnWithF1WithTheHudOffOrWithoutDamageableArmour() throws Exception {
        class_310 client = TestGame.start();
        // Without damageable armour the HUD draws nothing.
        assertEquals(List.of(), client.frame());

        client.field_1724.armor.put(class_1304.field_6174, new class_1799("minecraft:iron_chestplate", 240, 0));
        // With hudHidden set, as F1 does, nothing is drawn even though an undamaged chestplate is
        // worn.
        client.hudHidden = true;
        assertEquals(List.of(), client.frame());
        client.hudHidden = false;
        DorveRixConfig.get().showOwnDurabilityHud = false;
        assertEquals(List.of(), client.frame());
    }

    private static List<String> placed(List<class_310.Drawing> drawings) {
        // Positions are cut down to whole pixels.
        return TestGame.items(drawings).stream()
                .map(item -> item.text() + " at " + (int) item.x() + "," + (int) item.y())
                .toList();
    }
}
