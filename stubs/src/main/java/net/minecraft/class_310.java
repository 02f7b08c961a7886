// Stand-in for Minecraft's client: one instance holding the world, the local player, the text renderer, the current
// screen and the scaled window size, and the game's steps (a tick, a frame, a key press, a click, drag and release),
// written once so that the example and the tests drive the mod the same way.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    // The host's part: the scaled window size, the camera, F1, the cursor and what the last frame drew.
    public int scaledWidth = 427;
    public int scaledHeight = 240;
    public final class_4184 camera = new class_4184();
    public boolean hudHidden;
    private double mouseX;
    private double mouseY;
    private final List<Drawing> drawings = new ArrayList<>();

    private final class_4599 bufferBuilders = new class_4599();
    private final class_10442 itemModelManager = new class_10442();

    public static class_310 method_1551() {
        return instance;
    }

    public static boolean method_1498() {
        return !instance.hudHidden;
    }

    /**
     * The old screen gets no removed() call; Minecraft calls it, and opens the title screen for
     * null when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.setUp(this, scaledWidth, scaledHeight);
        }
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_10442 method_65386() {
        return itemModelManager;
    }

    /** A new game: a fresh client, with no listener, HUD element or key binding left from an earlier start. */
    public static class_310 newGame() {
        WorldRenderEvents.AFTER_ENTITIES.listeners().clear();
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        HudElementRegistry.elements().clear();
        KeyBindingHelper.bindings().clear();
        instance = new class_310();
        return instance;
    }

    /**
     * Only the end-of-tick listeners run; there are no world, player or screen updates.
     */
    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    /** Draws the world (after entities), the HUD elements in order, then the current screen; returns what was drawn. */
    public List<Drawing> frame() {
        drawings.clear();
        WorldRenderContext world = new WorldRenderContext(new class_757(camera), new class_4587(), new class_11659());
        for (WorldRenderEvents.AfterEntities listener : WorldRenderEvents.AFTER_ENTITIES.listeners()) {
            listener.afterEntities(world);
        }
        class_332 context = new class_332(scaledWidth, scaledHeight);
        class_9779 tickCounter = new class_9779() {
        };
        for (HudElement element : HudElementRegistry.elements().values()) {
            element.render(context, tickCounter);
        }
        if (field_1755 != null) {
            field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
        }
        return List.copyOf(drawings);
    }

    /** A key goes to the bindings on it while no screen is open; Escape closes the open screen. */
    public void pressKey(int key) {
        if (field_1755 == null) {
            for (class_304 binding : KeyBindingHelper.bindings()) {
                if (binding.keyCode() == key) {
                    binding.press();
                }
            }
        } else if (key == GLFW.GLFW_KEY_ESCAPE) {
            field_1755.method_25419();
        }
    }

    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) {
            field_1755.method_25402(new class_11909(x, y), false);
        }
    }

    public void drag(double x, double y) {
        double deltaX = x - mouseX;
        double deltaY = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) {
            field_1755.method_25403(new class_11909(x, y), deltaX, deltaY);
        }
    }

    public void release(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) {
            field_1755.method_25406(new class_11909(x, y));
        }
    }

    /** Every draw of a frame, in order: its kind (text, fill, item), its text or item, its position and colour. */
    public void record(String kind, String text, float x, float y, int color) {
        drawings.add(new Drawing(kind, text, x, y, color));
    }

    public record Drawing(String kind, String text, float x, float y, int color) {
    }
}
