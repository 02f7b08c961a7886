// Stand-in for Fabric API's key binding registry: keeps each binding for the client stand-in's key presses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        // Duplicates kept; Fabric API throws.
        BINDINGS.add(binding);
        return binding;
    }

    /** The host's part: every registered binding. */
    public static List<class_304> bindings() {
        return BINDINGS;
    }
}
