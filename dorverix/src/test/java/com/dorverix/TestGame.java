package com.dorverix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Starts the mod as the host does, with its settings under target/, in a world holding only the local player.
 */
final class TestGame {
    static final Path GAME_DIR = Path.of("target", "test-game");
    static final Path CONFIG_FILE = GAME_DIR.resolve("config").resolve("rivals_durability.json");

    private TestGame() {
    }

    static class_310 start() throws IOException {
        // Removing the saved file makes every start begin from default settings.
        Files.deleteIfExists(CONFIG_FILE);
        // This is set before the mod starts, so the mod reads and writes its settings under
        // target/test-game.
        FabricLoader.getInstance().setGameDir(GAME_DIR);
        // This must come before onInitializeClient, because newGame clears every registered
        // listener, HUD element and key binding.
        class_310 client = class_310.newGame();
        new DorveRixClient().onInitializeClient();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        // The local player is also one of the world's players.
        client.field_1687.method_18456().add(client.field_1724);
        return client;
    }

    static class_1657 addPlayer(class_310 client, double x, double z) {
        class_1657 player = new class_1657();
        player.position = new class_243(x, 0.0D, z);
        client.field_1687.method_18456().add(player);
        return player;
    }

    /** The texts a frame drew, shadows left out, each with its colour. */
    static List<String> colouredTexts(List<class_310.Drawing> drawings) {
        return drawings.stream()
                .filter(drawing -> drawing.kind().equals("text") && drawing.color() != 0xFF000000)
                .map(drawing -> String.format("%s %08X", drawing.text(), drawing.color()))
                .toList();
    }

    static List<class_310.Drawing> items(List<class_310.Drawing> drawings) {
        return drawings.stream().filter(drawing -> drawing.kind().equals("item")).toList();
    }

    /** Clicks the open screen's widget whose label starts so, at that fraction of its width, and lets go. */
    static void click(class_310 client, String label, double across) {
        // The first widget whose label starts with this prefix is used; if none matches, the test
        // fails here.
        class_339 widget = client.field_1755.widgets().stream()
                .filter(candidate -> candidate.message().startsWith(label))
                .findFirst()
                .orElseThrow();
        // An across of 0.5 hits the middle of the widget, and 0 hits its left edge.
        double x = widget.x + widget.width * across;
        double y = widget.y + widget.height / 2.0D;
        client.click(x, y);
        client.release(x, y);
    }
}
