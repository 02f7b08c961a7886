/*
 * Checks the row of armour icons, durability numbers and health drawn above other players. It
 * covers what starting the mod registers, which players get a row, and how settings and damage
 * values change what is drawn. Each test calls TestGame.start, which deletes the settings file,
 * runs the client entrypoint and makes a world holding only the local player. Tests then add
 * players with addPlayer and read the drawings of one frame. TestGame.items keeps the item icons,
 * and TestGame.colouredTexts keeps the texts without their black shadows, each as text plus its
 * ARGB colour in hex.
 */
package com.dorverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ArmorDurabilityRendererTest {

    @Test
    void startRegistersTheModAndAFrameDrawsTheRowOverNearVisiblePlayersOnly() throws Exception {
        class_310 client = TestGame.start();
        // Starting the mod leaves exactly one world-render listener, one end-of-tick listener and
        // one HUD element, so registering twice would break these counts.
        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(List.of(class_2960.method_60655("rivals_durability", "own_armor_hud")),
                List.copyOf(HudElementRegistry.elements().keySet()));
        // The only key binding opens the settings, on K by default.
        class_304 key = KeyBindingHelper.bindings().get(0);
        assertEquals("key.rivals_durability.open_config", key.translationKey());
        assertEquals(GLFW.GLFW_KEY_K, key.keyCode());

        // Putting this player at 3 and 4 on x and z places it 5 blocks from the local player at
        // the origin.
        class_1657 near = TestGame.addPlayer(client, 3.0D, 4.0D);
        near.health = 13.5F;
        near.armor.put(class_1304.field_6166, new class_1799("minecraft:diamond_boots", 429, 400));
        near.armor.put(class_1304.field_6169, new class_1799("minecraft:diamond_helmet", 363, 100));
        // Each of these three players is kept out by one rule alone: spectator, invisible, or 33
        // blocks away on x.
        TestGame.addPlayer(client, 2.0D, 0.0D).spectator = true;
        TestGame.addPlayer(client, 0.0D, 2.0D).invisible = true;
        TestGame.addPlayer(client, 33.0D, 0.0D);
        // Indices 2 to 4 are the three players just added after the local player and the near one.
        // Giving them a helmet means only the visibility and distance rules can keep them out of
        // the frame.
        for (class_1657 other : client.field_1687.method_18456().subList(2, 5)) {
            other.armor.put(class_1304.field_6169, new class_1799("minecraft:iron_helmet", 165, 0));
        }

        List<class_310.Drawing> drawings = client.frame();
        List<class_310.Drawing> items = TestGame.items(drawings);
        // The helmet comes before the boots even though the boots were put in first, so the row
        // follows slot order from head to feet; the x check shows it runs left to right.
        assertEquals(List.of("minecraft:diamond_helmet", "minecraft:diamond_boots"),
                items.stream().map(class_310.Drawing::text).toList());
        assertTrue(items.get(0).x() < items.get(1).x());
        // 263 of 363 left, 29 of 429 left, then 13.5 of 20 health shown as 14.
        assertEquals(List.of("263 FF8CFF00", "29 FFFF2200", "14 FFA6FF00"), TestGame.colouredTexts(drawings));
    }

    @Test
    void settingsTurnTheRowAndItsTextsOff() throws Exception {
        class_310 client = TestGame.start();
        TestGame.addPlayer(client, 1.0D, 1.0D).armor.put(class_1304.field_6174,
                new class_1799("minecraft:iron_chestplate", 240, 0));
        DorveRixConfig config = DorveRixConfig.get();

        config.showPlayerHealth = false;
        // The iron chestplate is undamaged, 240 of 240, so its text is pure green. With
        // showPlayerHealth off the health text is gone.
        assertEquals(List.of("240 FF00FF00"), TestGame.colouredTexts(client.frame()));
        config.showDurabilityText = false;
        assertEquals(List.of(), TestGame.colouredTexts(client.frame()));
        // With both texts off, the icon is still drawn.
        assertEquals(1, TestGame.items(client.frame()).size());
        config.enabled = false;
        // With the mod off, the frame holds no drawing at all.
        assertEquals(List.of(), client.frame());
    }

    @Test
    void durabilityColourRunsFromRedThroughYellowToGreen() {
        // Full damage gives pure red, half damage gives yellow, and no damage gives pure green:
        // the two ends and the middle of the scale.
        assertEquals(0xFFFF0000, ArmorDurabilityRenderer.getDurabilityColor(new class_1799("minecraft:iron_boots", 195, 195)));
        assertEquals(0xFFFFFF00, ArmorDurabilityRenderer.getDurabilityColor(new class_1799("minecraft:iron_boots", 100, 50)));
        assertEquals(0xFF00FF00, ArmorDurabilityRenderer.getDurabilityColor(new class_1799("minecraft:iron_boots", 195, 0)));
    }

    @Test
    void emptyAndUndamageablePiecesCountZeroAndAreNotDrawn() throws Exception {
        class_1799 pumpkin = new class_1799("minecraft:carved_pumpkin", 0, 0);
        // An empty slot and a piece with no max damage both count as zero remaining.
        assertEquals(0, ArmorDurabilityRenderer.getRemainingDurability(class_1799.EMPTY));
        assertEquals(0, ArmorDurabilityRenderer.getRemainingDurability(pumpkin));

        class_310 client = TestGame.start();
        class_1657 player = TestGame.addPlayer(client, 1.0D, 1.0D);
        player.armor.put(class_1304.field_6169, pumpkin);
        // A row made only of undamageable pieces is not drawn at all.
        assertEquals(List.of(), client.frame());

        // With a damageable piece the row shows, the pumpkin still skipped; a max health of 0 reads as red.
        player.armor.put(class_1304.field_6166, new class_1799("minecraft:iron_boots", 195, 0));
        player.maxHealth = 0.0F;
        List<class_310.Drawing> drawings = client.frame();
        assertEquals(List.of("minecraft:iron_boots"), TestGame.items(drawings).stream().map(class_310.Drawing::text).toList());
        // The health text keeps the default health of 20.
        assertEquals(List.of("195 FF00FF00", "20 FFFF0000"), TestGame.colouredTexts(drawings));
    }
}
