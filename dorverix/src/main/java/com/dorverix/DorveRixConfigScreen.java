/*
 * Builds a two-column settings screen: toggle buttons plus a button that opens the HUD position
 * screen on the left, and sliders on the right that map a 0 to 1 slider position onto each
 * setting's own range. Every control writes straight into the shared object returned by
 * DorveRixConfig.get() and calls DorveRixConfig.save() right away, so changes are stored even
 * without pressing Done. Closing goes back to the parent screen given to the constructor. The
 * layout is recomputed on each init from the current screen width and height.
 */
package com.dorverix;

import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * In-game config screen for Rival's Durability.
 */
@Environment(EnvType.CLIENT)
public class DorveRixConfigScreen extends class_437 {

    private static final int MAX_COLUMN_WIDTH = 180;
    private static final int DONE_BUTTON_WIDTH = 220;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_HEIGHT = 24;

    /**
     * Screen to return to on close; also passed on as the parent of the position screen opened
     * from here.
     */
    private final class_437 parent;

    public DorveRixConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Rival's Durability Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        DorveRixConfig config = DorveRixConfig.get();
        int gap = 10;
        // Each column is half the width left after the gap and a 20 pixel margin, capped at 180: a
        // width of 300 gives (300 - 10 - 20) / 2 = 135, while 500 gives 235, which is capped to
        // 180.
        int columnWidth = Math.min(MAX_COLUMN_WIDTH, (field_22789 - gap - 20) / 2);
        int totalContentWidth = columnWidth * 2 + gap;
        // Centers both columns as one block: at width 500 the block is 370 wide, so leftX = 250 -
        // 185 = 65 and rightX = 65 + 180 + 10 = 255.
        int leftX = field_22789 / 2 - totalContentWidth / 2;
        int rightX = leftX + columnWidth + gap;
        int startY = 36;
        // Five rows per column: four toggles plus the move button on the left, and five sliders on
        // the right.
        int rowCount = 5;
        int doneWidth = Math.min(DONE_BUTTON_WIDTH, totalContentWidth);
        int doneX = field_22789 / 2 - doneWidth / 2;
        // Done sits 8 pixels below the fifth row (36 + 5 * 24 + 8 = 164) unless the screen is too
        // short, in which case it is pinned 8 pixels above the bottom edge.
        int doneY = Math.min(startY + rowCount * ROW_HEIGHT + 8, field_22790 - BUTTON_HEIGHT - 8);

        // A button label is built only once, so each toggle flips its field, rebuilds its own
        // label from the new value, then saves.
        method_37063(class_4185.method_46430(getEnabledText(config.enabled), button -> {
            config.enabled = !config.enabled;
            button.method_25355(getEnabledText(config.enabled));
            DorveRixConfig.save();
        }).method_46434(leftX, startY, columnWidth, BUTTON_HEIGHT).method_46431());

        method_37063(class_4185.method_46430(getShowText(config.showDurabilityText), button -> {
            config.showDurabilityText = !config.showDurabilityText;
            button.method_25355(getShowText(config.showDurabilityText));
            DorveRixConfig.save();
        }).method_46434(leftX, startY + ROW_HEIGHT, columnWidth, BUTTON_HEIGHT).method_46431());

        method_37063(class_4185.method_46430(getHealthText(config.showPlayerHealth), button -> {
            config.showPlayerHealth = !config.showPlayerHealth;
            button.method_25355(getHealthText(config.showPlayerHealth));
            DorveRixConfig.save();
        }).method_46434(leftX, startY + ROW_HEIGHT * 2, columnWidth, BUTTON_HEIGHT).method_46431());

        method_37063(class_4185.method_46430(getOwnHudText(config.showOwnDurabilityHud), button -> {
            config.showOwnDurabilityHud = !config.showOwnDurabilityHud;
            button.method_25355(getOwnHudText(config.showOwnDurabilityHud));
            DorveRixConfig.save();
        }).method_46434(leftX, startY + ROW_HEIGHT * 3, columnWidth, BUTTON_HEIGHT).method_46431());

        // The getter supplies the starting slider position; the setter narrows the double to float
        // for this field before saving.
        method_37063(new ConfigSlider(rightX, startY, columnWidth, BUTTON_HEIGHT, "Durability Text Size", 0.4, 1.5,
                () -> config.durabilityTextScale, value -> {
                    config.durabilityTextScale = (float) value;
                    DorveRixConfig.save();
                }, "%.2fx"));

        method_37063(new ConfigSlider(rightX, startY + ROW_HEIGHT, columnWidth, BUTTON_HEIGHT, "Armor Icon Size", 0.5, 2.0,
                () -> config.armorIconScale, value -> {
                    config.armorIconScale = (float) value;
                    DorveRixConfig.save();
                }, "%.2fx"));

        method_37063(new ConfigSlider(rightX, startY + ROW_HEIGHT * 2, columnWidth, BUTTON_HEIGHT, "Y Offset", 0.0, 2.0,
                () -> config.verticalOffset, value -> {
                    config.verticalOffset = value;
                    DorveRixConfig.save();
                }, "%.2f"));

        method_37063(new ConfigSlider(rightX, startY + ROW_HEIGHT * 3, columnWidth, BUTTON_HEIGHT, "Own HUD Icon Size", 0.5, 2.0,
                () -> config.ownHudIconScale, value -> {
                    config.ownHudIconScale = (float) value;
                    DorveRixConfig.save();
                }, "%.2fx"));

        method_37063(new ConfigSlider(rightX, startY + ROW_HEIGHT * 4, columnWidth, BUTTON_HEIGHT, "Own HUD Text Size", 0.5, 2.0,
                () -> config.ownHudTextScale, value -> {
                    config.ownHudTextScale = (float) value;
                    DorveRixConfig.save();
                }, "%.2fx"));

        // Passing this as the parent lets the position screen return here when it closes.
        method_37063(class_4185.method_46430(class_2561.method_43470("Move Own Durability HUD"), button -> {
            if (field_22787 != null) {
                field_22787.method_1507(new OwnHudPositionScreen(this));
            }
        }).method_46434(leftX, startY + ROW_HEIGHT * 4, columnWidth, BUTTON_HEIGHT).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            // Every control has already saved, so this last save only repeats the current state
            // before leaving.
            DorveRixConfig.save();
            method_25419();
        }).method_46434(doneX, doneY, doneWidth, BUTTON_HEIGHT).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is drawn after the widgets, centered at y 16, above the first row at y 36.
        context.method_27534(field_22793, field_22785, field_22789 / 2, 16, -1);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    private static class_2561 getEnabledText(boolean enabled) {
        return class_2561.method_43470("Mod Enabled: " + (enabled ? "ON" : "OFF"));
    }

    private static class_2561 getShowText(boolean enabled) {
        return class_2561.method_43470("Show Durability Text: " + (enabled ? "ON" : "OFF"));
    }

    private static class_2561 getHealthText(boolean enabled) {
        return class_2561.method_43470("Show Player Health: " + (enabled ? "ON" : "OFF"));
    }

    private static class_2561 getOwnHudText(boolean enabled) {
        return class_2561.method_43470("Show Own Durability HUD: " + (enabled ? "ON" : "OFF"));
    }

    @Environment(EnvType.CLIENT)
    private static final class ConfigSlider extends class_357 {
        private final String label;
        private final double min;
        private final double max;
        private final DoubleSupplier getter;
        private final DoubleConsumer setter;
        private final String valueFormat;

        private ConfigSlider(int x, int y, int width, int height, String label, double min, double max,
                             DoubleSupplier getter, DoubleConsumer setter, String valueFormat) {
            // The message starts empty because a superclass constructor call cannot use this
            // instance's fields; the real label is set at the end of the constructor once label,
            // min, max and format are assigned.
            super(x, y, width, height, class_2561.method_43473(), toSliderValue(getter.getAsDouble(), min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.getter = getter;
            this.setter = setter;
            this.valueFormat = valueFormat;
            method_25346();
        }

        @Override
        protected void method_25346() {
            double actualValue = fromSliderValue(field_22753, min, max);
            // Locale.ROOT keeps a dot as the decimal separator in any locale, so 1.25 with "%.2fx"
            // reads "1.25x".
            String formatted = String.format(Locale.ROOT, valueFormat, actualValue);
            method_25355(class_2561.method_43470(label + ": " + formatted));
        }

        @Override
        protected void method_25344() {
            // Called when the slider position changes, so each drag step writes the setting and
            // saves it.
            setter.accept(fromSliderValue(field_22753, min, max));
        }

        private static double toSliderValue(double value, double min, double max) {
            // Clamps before normalizing, and needs max greater than min: for the range [0.5, 2.0],
            // 1.25 maps to 0.5, and 3.0 is clamped to 2.0 and maps to 1.0.
            return (Math.max(min, Math.min(max, value)) - min) / (max - min);
        }

        private static double fromSliderValue(double sliderValue, double min, double max) {
            // Inverse of toSliderValue: position 0.5 in the range [0.4, 1.5] gives 0.4 + 1.1 * 0.5
            // = 0.95.
            return min + (max - min) * sliderValue;
        }
    }
}
