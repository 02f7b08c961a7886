// The host's part, so that the mod can be started and seen here: like Fabric Loader, it finds fabric.mod.json on the
// class path and calls the client entrypoint it names; like the game, it sets up a world and drives the client stand-in.
package com.dorverix.example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod the way the game would and prints what one frame draws and what K opens, all
 * without a window.
 */
public final class ExampleGame {
    private ExampleGame() {
    }

    /**
     * The client is created before the entrypoints run, in the same order as TestGame.start.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.newGame();
        startMods();
        // Prints what the entrypoints registered; in the tests this is one each of world
        // listeners, HUD elements and tick listeners.
        System.out.println("Registered: " + WorldRenderEvents.AFTER_ENTITIES.listeners().size()
                + " world-render listener(s), HUD elements " + HudElementRegistry.elements().keySet()
                + ", " + ClientTickEvents.END_CLIENT_TICK.listeners().size() + " end-of-tick listener(s)");
        for (class_304 binding : KeyBindingHelper.bindings()) {
            System.out.println("Key binding " + binding.translationKey() + " on key " + binding.keyCode()
                    + ", category " + binding.category().translationKey());
        }

        // The local player's helmet has 125 of 165 left and the leggings 25 of 225, the same
        // values the HUD test checks.
        class_746 self = new class_746();
        self.armor.put(class_1304.field_6169, new class_1799("minecraft:iron_helmet", 165, 40));
        self.armor.put(class_1304.field_6172, new class_1799("minecraft:iron_leggings", 225, 200));
        // Putting this player at 3 and 4 on x and z places it 5 blocks away; its helmet has 263 of
        // 363 left and its boots 29 of 429.
        class_1657 near = new class_1657();
        near.position = new class_243(3.0D, 0.0D, 4.0D);
        near.health = 13.5F;
        near.armor.put(class_1304.field_6169, new class_1799("minecraft:diamond_helmet", 363, 100));
        near.armor.put(class_1304.field_6166, new class_1799("minecraft:diamond_boots", 429, 400));
        // 40 blocks is farther than the 33 that the renderer test already leaves out, so this
        // chestplate should get no row.
        class_1657 far = new class_1657();
        far.position = new class_243(40.0D, 0.0D, 0.0D);
        far.armor.put(class_1304.field_6174, new class_1799("minecraft:netherite_chestplate", 592, 0));
        client.field_1687 = new class_638();
        // The local player has to be in the world's player list too, as TestGame.start also does.
        client.field_1687.method_18456().addAll(List.of(self, near, far));
        client.field_1724 = self;
        // 1.62 above the feet is Minecraft's standing eye height; world drawings print relative to
        // this camera.
        client.camera.position = new class_243(0.0D, 1.62D, 0.0D);

        System.out.println();
        System.out.println("Frame with the local player at 0,0,0, one player 5 blocks away and one 40 blocks away");
        System.out.println("(world draws in blocks from the camera, HUD draws in screen pixels of "
                + client.scaledWidth + "x" + client.scaledHeight + "):");
        client.tick();
        for (class_310.Drawing drawing : client.frame()) {
            // A colour is printed for every drawing except items.
            String color = drawing.kind().equals("item") ? "" : String.format(" colour #%08X", drawing.color());
            System.out.printf("  %-4s %-32s at %8.3f, %8.3f%s%n",
                    drawing.kind(), drawing.text(), drawing.x(), drawing.y(), color);
        }

        System.out.println();
        System.out.println("K pressed, then a tick and a frame:");
        // The tick after the press is what opens the screen, as in the settings screen test;
        // field_1755 then holds it.
        client.pressKey(GLFW.GLFW_KEY_K);
        client.tick();
        client.frame();
        System.out.println("  open screen: " + client.field_1755.getClass().getSimpleName());
        for (class_339 widget : client.field_1755.widgets()) {
            System.out.println("  [" + widget.message() + "]");
        }
    }

    /**
     * Finds every fabric.mod.json the class loader can see. For each class named in that file's
     * entrypoints.client array, it builds the class with its no-argument constructor and calls
     * onInitializeClient. Each such file must have that array.
     */
    private static void startMods() throws Exception {
        Enumeration<URL> files = ExampleGame.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                // Entrypoints run in the order of the files, then in the order of each array.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                    System.out.println("Starting " + mod.get("id").getAsString() + ": " + entrypoint.getAsString());
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString())
                            .getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
        }
    }
}
