/*
 * Draws the local player's armor as a vertical list on the HUD, each row an icon and its remaining
 * durability, using ArmorDurabilityRenderer's durability and colour helpers. render is the HUD
 * callback: it checks the config, limits the stored position so the list stays on screen, and
 * calls renderAt. OwnHudPositionScreen calls renderAt, getHudWidth and getHudHeight with preview
 * true; there, a missing player or missing armor is replaced by four grey placeholder rows. Sizes
 * and offsets are all derived from ownHudIconScale and ownHudTextScale, read again from the config
 * on each call.
 */
package com.dorverix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class OwnArmorDurabilityHudRenderer {
    private static final int ROW_HEIGHT = 18;
    private static final int ICON_SIZE = 16;
    private static final int TEXT_OFFSET_X = 20;
    /**
     * Shown in rows that have no armor, and the narrowest text width getHudWidth reserves.
     */
    private static final String PLACEHOLDER_TEXT = "999";

    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private OwnArmorDurabilityHudRenderer() {
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        DorveRixConfig config = DorveRixConfig.get();
        if (!config.enabled
                || !config.showOwnDurabilityHud
                || !class_310.method_1498()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        class_746 player = client.field_1724;
        int armorCount = getRenderableArmorCount(player);
        if (armorCount == 0) {
            return;
        }

        // x is capped at the screen width minus the HUD width, or at 0 if the HUD is wider;
        // ownHudY below 0 means no saved position and selects getDefaultY. Example: screen width
        // 400, HUD width 38 and ownHudX 380 give x 362.
        int x = Math.min(config.ownHudX, Math.max(0, context.method_51421() - getHudWidth(client, false)));
        int y = config.ownHudY >= 0
                ? Math.min(config.ownHudY, Math.max(0, context.method_51443() - getHudHeight(client, false)))
                : getDefaultY(context.method_51443(), client, false);
        renderAt(context, client, x, y, false);
    }

    /**
     * With preview false, a null field_1724 draws nothing. With preview true, a null player or no
     * armor draws placeholders instead.
     */
    public static void renderAt(class_332 context, class_310 client, int x, int y, boolean preview) {
        if (client.field_1724 == null) {
            if (preview) {
                renderPlaceholders(context, client, x, y);
            }
            return;
        }

        class_746 player = client.field_1724;
        if (preview && getRenderableArmorCount(player) == 0) {
            renderPlaceholders(context, client, x, y);
            return;
        }

        DorveRixConfig config = DorveRixConfig.get();
        int rowHeight = getRowHeight();
        int textOffsetX = Math.round(TEXT_OFFSET_X * config.ownHudIconScale);
        int textOffsetY = getTextOffsetY();
        int row = 0;
        // The row counter advances only for drawn slots, so empty slots leave no gap, and the row
        // index is also passed as the item seed.
        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (!isRenderableArmorStack(stack)) {
                continue;
            }

            int rowY = y + row * rowHeight;
            String text = Integer.toString(ArmorDurabilityRenderer.getRemainingDurability(stack));
            int textColor = ArmorDurabilityRenderer.getDurabilityColor(stack);
            drawScaledItem(context, player, stack, x, rowY, row, config.ownHudIconScale);
            drawScaledText(context, client, text, x + textOffsetX,
                    rowY + textOffsetY, textColor, config.ownHudTextScale);
            row++;
        }
    }

    /**
     * Width is the scaled icon column offset plus the widest text, never narrower than
     * PLACEHOLDER_TEXT, taken as 18 when client is null. Preview ignores the real numbers, so the
     * box keeps a fixed width while it is dragged. Example: both scales at 1 and widest text 18
     * give 20 + 18 = 38.
     */
    public static int getHudWidth(class_310 client, boolean preview) {
        DorveRixConfig config = DorveRixConfig.get();
        int maxTextWidth = client == null ? 18 : client.field_1772.method_1727(PLACEHOLDER_TEXT);
        if (!preview && client != null && client.field_1724 != null) {
            for (class_1304 slot : ARMOR_SLOTS) {
                class_1799 stack = client.field_1724.method_6118(slot);
                if (!isRenderableArmorStack(stack)) {
                    continue;
                }
                String text = Integer.toString(ArmorDurabilityRenderer.getRemainingDurability(stack));
                maxTextWidth = Math.max(maxTextWidth, client.field_1772.method_1727(text));
            }
        }
        return Math.round(TEXT_OFFSET_X * config.ownHudIconScale + (maxTextWidth * config.ownHudTextScale));
    }

    /**
     * A preview has at least one row, and four when there is no armor; outside preview the height
     * can be 0.
     */
    public static int getHudHeight(class_310 client, boolean preview) {
        int rows = preview
                ? Math.max(1, getPreviewRowCount(client))
                : getRenderableArmorCount(client == null ? null : client.field_1724);
        return rows * getRowHeight();
    }

    /**
     * Puts the HUD's bottom edge 60 pixels above the bottom of the screen.
     */
    public static int getDefaultY(int screenHeight, class_310 client, boolean preview) {
        return screenHeight - 60 - getHudHeight(client, preview);
    }

    private static void renderPlaceholders(class_332 context, class_310 client, int x, int y) {
        DorveRixConfig config = DorveRixConfig.get();
        int iconSize = getIconSize();
        int rowHeight = getRowHeight();
        int textOffsetX = Math.round(TEXT_OFFSET_X * config.ownHudIconScale);
        int textOffsetY = getTextOffsetY();
        for (int row = 0; row < ARMOR_SLOTS.length; row++) {
            int rowY = y + row * rowHeight;
            // An outer and an inner translucent rectangle form a bordered box the size of an icon.
            context.method_25294(x, rowY, x + iconSize, rowY + iconSize, 0x80303030);
            context.method_25294(x + 1, rowY + 1, x + iconSize - 1, rowY + iconSize - 1, 0x80404040);
            drawScaledText(context, client, PLACEHOLDER_TEXT, x + textOffsetX,
                    rowY + textOffsetY, 0xFFFFFFFF, config.ownHudTextScale);
        }
    }

    /**
     * Translates first, then scales, so the item grows from the row's top-left corner rather than
     * from the screen origin.
     */
    private static void drawScaledItem(
            class_332 context,
            class_746 player,
            class_1799 stack,
            int x,
            int y,
            int seed,
            float scale) {
        context.method_51448().pushMatrix();
        context.method_51448().translate(x, y);
        context.method_51448().scale(scale, scale);
        context.method_51423(player, stack, 0, 0, seed);
        context.method_51448().popMatrix();
    }

    /**
     * Black copy 1 scaled pixel down and to the right first, then the coloured text over it with
     * alpha forced to 0xFF.
     */
    private static void drawScaledText(class_332 context, class_310 client, String text, int x, int y, int color, float scale) {
        context.method_51448().pushMatrix();
        context.method_51448().translate(x, y);
        context.method_51448().scale(scale, scale);
        context.method_51433(client.field_1772, text, 1, 1, 0xFF000000, false);
        context.method_51433(client.field_1772, text, 0, 0, (0xFF << 24) | color, false);
        context.method_51448().popMatrix();
    }

    private static int getRenderableArmorCount(class_746 player) {
        if (player == null) {
            return 0;
        }
        int count = 0;
        for (class_1304 slot : ARMOR_SLOTS) {
            if (isRenderableArmorStack(player.method_6118(slot))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches what renderAt draws in preview: the real count, or all four slots when there is no
     * player or no armor.
     */
    private static int getPreviewRowCount(class_310 client) {
        if (client == null || client.field_1724 == null) {
            return ARMOR_SLOTS.length;
        }

        int armorCount = getRenderableArmorCount(client.field_1724);
        return armorCount == 0 ? ARMOR_SLOTS.length : armorCount;
    }

    private static int getIconSize() {
        return Math.round(ICON_SIZE * DorveRixConfig.get().ownHudIconScale);
    }

    private static int getTextOffsetY() {
        // Centres the text, 8 pixels tall at its own scale, on the icon; text taller than the icon
        // starts at the row's top.
        return Math.max(0, (getIconSize() - Math.round(8 * DorveRixConfig.get().ownHudTextScale)) / 2);
    }

    /**
     * Keeps rows at least 2 pixels taller than the rounded icon. Example: scale 0.5 gives max(10,
     * 9) = 10; at scale 1 both sides are 18.
     */
    private static int getRowHeight() {
        return Math.max(getIconSize() + 2,
                Math.round(ROW_HEIGHT * DorveRixConfig.get().ownHudIconScale));
    }

    /**
     * Same test as ArmorDurabilityRenderer uses, so the rows counted here are the rows renderAt
     * draws.
     */
    private static boolean isRenderableArmorStack(class_1799 stack) {
        return !stack.method_7960() && stack.method_7963() && stack.method_7936() > 0;
    }
}
