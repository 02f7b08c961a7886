/*
 * Client entry point. onInitializeClient loads the config before registering anything, because
 * both renderers read DorveRixConfig.get() on every call. It then registers the world renderer
 * after entities, adds the own-armor HUD element last, and registers a key bound to K.
 * onEndClientTick polls that key at the end of each client tick and opens the config screen.
 */
package com.dorverix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DorveRixClient implements ClientModInitializer {
    /**
     * Namespace of the HUD element identifier and of the key category.
     */
    public static final String MOD_ID = "rivals_durability";
    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        DorveRixConfig.load();
        WorldRenderEvents.AFTER_ENTITIES.register(ArmorDurabilityRenderer::render);
        HudElementRegistry.addLast(
                class_2960.method_60655(MOD_ID, "own_armor_hud"),
                OwnArmorDurabilityHudRenderer::render
        );
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rivals_durability.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "keybindings"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(DorveRixClient::onEndClientTick);
    }

    private static void onEndClientTick(class_310 client) {
        // Loops for as long as method_1436 returns true, opening a new DorveRixConfigScreen each
        // time with field_1755 as its parent.
        while (openConfigKey.method_1436()) {
            client.method_1507(new DorveRixConfigScreen(client.field_1755));
        }
    }
}
