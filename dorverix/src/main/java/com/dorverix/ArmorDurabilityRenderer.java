/*
 * Draws a row of armor icons, each with its remaining durability, above every nearby player other
 * than field_1724, plus an optional health number after the row. render is the world render
 * callback: it checks the config and the render context, filters players through
 * shouldRenderPlayer, and hands each one to renderPlayerArmor. renderPlayerArmor sets up a
 * camera-facing transform and calls renderItem and drawText for each stack and
 * drawScaledCenteredText for health. The durability and colour helpers are public and
 * OwnArmorDurabilityHudRenderer uses them too, so both views show the same numbers and colours.
 */
package com.dorverix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public final class ArmorDurabilityRenderer {
    /**
     * Limit of 32 units, kept squared so shouldRenderPlayer can compare it with a squared distance
     * and needs no square root.
     */
    private static final double MAX_RENDER_DISTANCE_SQUARED = 32.0D * 32.0D;
    /**
     * Size of one layout unit in the world; renderPlayerArmor passes it with y negated, so
     * positive layout y runs down the row.
     */
    private static final float SCALE = 0.025F;
    private static final int ICON_SIZE = 16;
    /**
     * Distance from one icon's left edge to the next; with 16-wide icons this leaves a 6-unit gap
     * at scale 1.
     */
    private static final int SLOT_SPACING = 22;
    private static final int ICON_Y = 0;
    /**
     * Durability text begins 2 units below the bottom of a 16-tall icon; renderPlayerArmor
     * multiplies it by armorIconScale.
     */
    private static final int TEXT_Y = 18;
    private static final float HEALTH_TEXT_SCALE = 1.25F;

    /**
     * Left-to-right order of the row; a slot only takes a position when it holds a renderable
     * stack.
     */
    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private ArmorDurabilityRenderer() {
    }

    /**
     * Draws nothing when the mod is disabled, when field_1687 or field_1724 is null, or when the
     * context returns no matrices or command queue.
     */
    public static void render(WorldRenderContext context) {
        DorveRixConfig config = DorveRixConfig.get();
        if (!config.enabled) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        class_4587 matrices = context.matrices();
        if (matrices == null) {
            return;
        }

        class_11659 commandQueue = context.commandQueue();
        if (commandQueue == null) {
            return;
        }

        for (class_1657 player : client.field_1687.method_18456()) {
            if (shouldRenderPlayer(client, player)) {
                renderPlayerArmor(context, client, matrices, commandQueue, player, config);
            }
        }
    }

    /**
     * x, y and z are the player's interpolated position relative to cameraPos, with y raised by
     * method_17682 plus config.verticalOffset so the row floats above the player.
     */
    private static void renderPlayerArmor(
            WorldRenderContext context,
            class_310 client,
            class_4587 matrices,
            class_11659 commandQueue,
            class_1657 player,
            DorveRixConfig config) {
        class_1799[] armorStacks = getRenderableArmorStacks(player);
        if (armorStacks.length == 0) {
            return;
        }

        class_243 cameraPos = context.gameRenderer().method_19418().method_71156();
        float tickDelta = context.gameRenderer().method_19418().method_55437();
        class_243 playerPos = player.method_30950(tickDelta);
        double x = playerPos.field_1352 - cameraPos.field_1352;
        double y = playerPos.field_1351 + player.method_17682() + config.verticalOffset - cameraPos.field_1351;
        double z = playerPos.field_1350 - cameraPos.field_1350;
        // Example: armorIconScale 1.5 gives iconSize 24 and slotSpacing 33.
        float iconSize = ICON_SIZE * config.armorIconScale;
        float slotSpacing = SLOT_SPACING * config.armorIconScale;

        // Billboard the row above the player's head, facing the camera
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        matrices.method_22907(context.gameRenderer().method_19418().method_23767());
        matrices.method_22905(SCALE, -SCALE, SCALE);

        // Centres the row on the player, trailing gap included: 3 stacks at spacing 22 give startX
        // -33 and icons at -33, -11 and 11.
        float startX = -(armorStacks.length * slotSpacing) / 2.0F;
        for (int index = 0; index < armorStacks.length; index++) {
            class_1799 stack = armorStacks[index];
            float iconX = startX + (index * slotSpacing);
            String durabilityText = Integer.toString(getRemainingDurability(stack));
            // Text is centred under its own icon, not at the icon's left edge.
            float textCenterX = iconX + (iconSize / 2.0F);
            renderItem(client, commandQueue, matrices, player, stack, iconX, ICON_Y, iconSize);
            if (config.showDurabilityText) {
                drawText(client, durabilityText, matrices, textCenterX,
                        TEXT_Y * config.armorIconScale,
                        getDurabilityColor(stack), config.durabilityTextScale);
            }
        }

        if (config.showPlayerHealth) {
            // Health is rounded up, so 7.2 shows as 8 and a small positive value never shows as 0.
            String healthText = Integer.toString((int) Math.ceil(player.method_6032()));
            // Health starts 4 units past the row's end, which already includes the last slot's
            // gap, and is centred on the icons' vertical middle.
            float healthX = startX + (armorStacks.length * slotSpacing) + 4.0F;
            float healthCenterY = ICON_Y + (iconSize / 2.0F);
            drawScaledCenteredText(client, healthText, matrices, healthX, healthCenterY,
                    getHealthColor(player), HEALTH_TEXT_SCALE);
        }
        // Closes the method_22903 bracket that was opened before the translation.
        matrices.method_22909();
    }

    /**
     * Unlike drawText, leftX is the text's left edge: the centre becomes leftX plus half the
     * scaled width, and the text is drawn around it. Example: width 12 at scale 1.25 gives centerX
     * = leftX + 7.5. Vertically the text is shifted up by half of field_2000 so that it centres on
     * centerY.
     */
    private static void drawScaledCenteredText(
            class_310 client,
            String text,
            class_4587 matrices,
            float leftX,
            float centerY,
            int color,
            float scale) {
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        float textWidth = client.field_1772.method_1727(text);
        float centerX = leftX + ((textWidth / 2.0F) * scale);

        matrices.method_22903();
        // The same small z offset as drawText.
        matrices.method_46416(centerX, centerY, -0.01F);
        matrices.method_22905(scale, scale, 1.0F);
        float textX = -textWidth / 2.0F;
        float textY = -client.field_1772.field_2000 / 2.0F;
        // Shadow pass offset by one pixel, then the colored text
        client.field_1772.method_27521(
                text,
                textX + 1.0F,
                textY + 1.0F,
                0xFF000000,
                false,
                matrices.method_23760().method_23761(),
                immediate,
                class_327.class_6415.field_33994,
                0,
                15728880
        );
        // OR-ing 0xFF into the top byte forces full alpha whatever alpha color carries.
        client.field_1772.method_27521(
                text,
                textX,
                textY,
                (0xFF << 24) | color,
                false,
                matrices.method_23760().method_23761(),
                immediate,
                class_327.class_6415.field_33994,
                0,
                15728880
        );
        immediate.method_22993();
        matrices.method_22909();
    }

    /**
     * Packs the renderable stacks in ARMOR_SLOTS order with no gaps, then trims the array to
     * count; it returns an empty array when none qualify.
     */
    private static class_1799[] getRenderableArmorStacks(class_1657 player) {
        class_1799[] stacks = new class_1799[ARMOR_SLOTS.length];
        int count = 0;

        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (isRenderableArmorStack(stack)) {
                stacks[count] = stack;
                count++;
            }
        }

        class_1799[] result = new class_1799[count];
        System.arraycopy(stacks, 0, result, 0, count);
        return result;
    }

    /**
     * Returns false for field_1724 itself, for players where method_31481, method_7325,
     * method_5767 or method_5756 against field_1724 is true, and for players beyond the distance
     * limit. Otherwise it returns true only if at least one slot holds a renderable stack, and
     * that slot scan runs last.
     */
    public static boolean shouldRenderPlayer(class_310 client, class_1657 player) {
        if (player == client.field_1724 || player.method_31481() || player.method_7325()) {
            return false;
        }

        if (player.method_5767() || player.method_5756(client.field_1724)) {
            return false;
        }

        if (client.field_1724.method_5858(player) > MAX_RENDER_DISTANCE_SQUARED) {
            return false;
        }

        for (class_1304 slot : ARMOR_SLOTS) {
            if (isRenderableArmorStack(player.method_6118(slot))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Example: method_7936 363 and method_7919 100 give 263; any stack that isRenderableArmorStack
     * rejects gives 0.
     */
    public static int getRemainingDurability(class_1799 stack) {
        if (!isRenderableArmorStack(stack)) {
            return 0;
        }

        return stack.method_7936() - stack.method_7919();
    }

    /**
     * isRenderableArmorStack guarantees method_7936 is above 0 here, so the division cannot be by
     * zero.
     */
    public static float getDurabilityPercent(class_1799 stack) {
        if (!isRenderableArmorStack(stack)) {
            return 0.0F;
        }

        return (float) getRemainingDurability(stack) / stack.method_7936();
    }

    /**
     * Clamps to 0..1, then blends linearly with blue always 0. Below half, red is full and green
     * rises; from half upward, green is full and red falls. Examples: 0.25 gives green
     * round(127.5) = 128, so 0xFFFF8000; 0.5 takes the else branch and gives 0xFFFFFF00; 0.75
     * gives 0xFF80FF00.
     */
    public static int getDurabilityColor(class_1799 stack) {
        float percent = Math.max(0.0F, Math.min(1.0F, getDurabilityPercent(stack)));
        int red;
        int green;

        if (percent < 0.5F) {
            red = 255;
            green = Math.round(percent * 2.0F * 255.0F);
        } else {
            red = Math.round((1.0F - percent) * 2.0F * 255.0F);
            green = 255;
        }

        return 0xFF000000 | (red << 16) | (green << 8);
    }

    /**
     * Needs a non-empty stack for which method_7963 is true and whose method_7936 is positive;
     * getDurabilityPercent relies on the positive check.
     */
    private static boolean isRenderableArmorStack(class_1799 stack) {
        return !stack.method_7960() && stack.method_7963() && stack.method_7936() > 0;
    }

    /**
     * Same gradient as getDurabilityColor, over method_6032 divided by method_6063. A maximum of 0
     * or less gives percent 0, so pure red, and avoids the division.
     */
    private static int getHealthColor(class_1657 player) {
        float maxHealth = player.method_6063();
        float percent = maxHealth <= 0.0F ? 0.0F : Math.max(0.0F, Math.min(1.0F, player.method_6032() / maxHealth));
        int red;
        int green;

        if (percent < 0.5F) {
            red = 255;
            green = Math.round(percent * 2.0F * 255.0F);
        } else {
            red = Math.round((1.0F - percent) * 2.0F * 255.0F);
            green = 255;
        }

        return 0xFF000000 | (red << 16) | (green << 8);
    }

    /**
     * Fills a fresh render state for the stack with field_4317 and seed 0. It then moves to the
     * icon's centre and scales by iconSize, with y negated, before submitting the state to
     * commandQueue with light 15728880.
     */
    private static void renderItem(
            class_310 client,
            class_11659 commandQueue,
            class_4587 matrices,
            class_1657 player,
            class_1799 stack,
            float x,
            float y,
            float iconSize) {
        class_10444 itemRenderState = new class_10444();
        client.method_65386().method_65598(
                itemRenderState,
                stack,
                class_811.field_4317,
                client.field_1687,
                player,
                0
        );
        matrices.method_22903();
        matrices.method_46416(x + (iconSize / 2.0F), y + (iconSize / 2.0F), 0.0F);
        matrices.method_22905(iconSize, -iconSize, iconSize);
        itemRenderState.method_65604(matrices, commandQueue, 15728880, class_4608.field_21444, 0);
        matrices.method_22909();
    }

    private static void drawText(class_310 client, String text, class_4587 matrices, float centerX, float y, int color, float textScale) {
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        matrices.method_22903();
        matrices.method_46416(centerX, y, -0.01F);
        matrices.method_22905(textScale, textScale, 1.0F);
        float textX = -client.field_1772.method_1727(text) / 2.0F;
        client.field_1772.method_27521(
                text,
                textX + 1.0F,
                1.0F,
                0xFF000000,
                false,
                matrices.method_23760().method_23761(),
                immediate,
                class_327.class_6415.field_33994,
                0,
                15728880
        );
        client.field_1772.method_27521(
                text,
                textX,
                0.0F,
                (0xFF << 24) | color,
                false,
                matrices.method_23760().method_23761(),
                immediate,
                class_327.class_6415.field_33994,
                0,
                15728880
        );
        immediate.method_22993();
        matrices.method_22909();
    }
}
