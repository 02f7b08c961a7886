// Stand-in for Fabric API's HUD registry: keeps the elements by id, in the order they were added.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void addLast(class_2960 id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    /** The host's part: the elements by id, first added first. */
    public static Map<class_2960, HudElement> elements() {
        return ELEMENTS;
    }
}
