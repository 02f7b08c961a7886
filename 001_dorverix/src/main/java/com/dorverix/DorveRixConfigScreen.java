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

@Environment(EnvType.CLIENT)
public class DorveRixConfigScreen extends class_437 {
  private static final int BUTTON_WIDTH = 220;
  private static final int BUTTON_HEIGHT = 20;
  private static final int ROW_HEIGHT = 24;

  private final class_437 parent;

  public DorveRixConfigScreen(class_437 parent) {
    super(class_2561.method_43470("Rival's Durability Settings"));
    this.parent = parent;
  }

  @Override
  protected void method_25426() {
    DorveRixConfig config = DorveRixConfig.get();
    int x = this.field_22789 / 2 - BUTTON_WIDTH / 2;
    // The column starts 132 pixels above the centre, so the rows span about y to y+284 around the
    // middle of the screen.
    int y = this.field_22790 / 2 - 132;

    method_37063(class_4185.method_46430(getEnabledText(config.enabled), button -> {
      config.enabled = !config.enabled;
      // The label is rebuilt from the new value so the button text always matches the config after
      // the toggle.
      button.method_25355(getEnabledText(config.enabled));
      DorveRixConfig.save();
    }).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

    method_37063(class_4185.method_46430(getShowText(config.showDurabilityText), button -> {
      config.showDurabilityText = !config.showDurabilityText;
      button.method_25355(getShowText(config.showDurabilityText));
      DorveRixConfig.save();
    }).method_46434(x, y + ROW_HEIGHT, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

    method_37063(class_4185.method_46430(getHealthText(config.showPlayerHealth), button -> {
      config.showPlayerHealth = !config.showPlayerHealth;
      button.method_25355(getHealthText(config.showPlayerHealth));
      DorveRixConfig.save();
    }).method_46434(x, y + ROW_HEIGHT * 2, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

    method_37063(class_4185.method_46430(getOwnHudText(config.showOwnDurabilityHud), button -> {
      config.showOwnDurabilityHud = !config.showOwnDurabilityHud;
      button.method_25355(getOwnHudText(config.showOwnDurabilityHud));
      DorveRixConfig.save();
    }).method_46434(x, y + ROW_HEIGHT * 3, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

    method_37063(new ConfigSlider(x, y + ROW_HEIGHT * 4, BUTTON_WIDTH, BUTTON_HEIGHT, "Durability Text Size", 0.4D, 1.5D,
        () -> config.durabilityTextScale,
        value -> {
          // Narrowed to float to match the stored field. Every change is saved at once, so
          // dragging triggers one save per value change.
          config.durabilityTextScale = (float) value;
          DorveRixConfig.save();
        }, "%.2fx"));

    method_37063(new ConfigSlider(x, y + ROW_HEIGHT * 5, BUTTON_WIDTH, BUTTON_HEIGHT, "Armor Icon Size", 0.5D, 2.0D,
        () -> config.armorIconScale,
        value -> {
          config.armorIconScale = (float) value;
          DorveRixConfig.save();
        }, "%.2fx"));

    method_37063(new ConfigSlider(x, y + ROW_HEIGHT * 6, BUTTON_WIDTH, BUTTON_HEIGHT, "Y Offset", 0.0D, 2.0D,
        () -> config.verticalOffset,
        value -> {
          // The vertical offset is stored as a double, so no cast is needed here, unlike the other
          // sliders.
          config.verticalOffset = value;
          DorveRixConfig.save();
        }, "%.2f"));

    method_37063(new ConfigSlider(x, y + ROW_HEIGHT * 7, BUTTON_WIDTH, BUTTON_HEIGHT, "Own HUD Icon Size", 0.5D, 2.0D,
        () -> config.ownHudIconScale,
        value -> {
          config.ownHudIconScale = (float) value;
          DorveRixConfig.save();
        }, "%.2fx"));

    method_37063(new ConfigSlider(x, y + ROW_HEIGHT * 8, BUTTON_WIDTH, BUTTON_HEIGHT, "Own HUD Text Size", 0.5D, 2.0D,
        () -> config.ownHudTextScale,
        value -> {
          config.ownHudTextScale = (float) value;
          DorveRixConfig.save();
        }, "%.2fx"));

    method_37063(class_4185.method_46430(class_2561.method_43470("Move Own Durability HUD"), button -> {
      if (this.field_22787 != null) {
        // Passes this screen as the parent so closing the position editor can return here.
        this.field_22787.method_1507(new OwnHudPositionScreen(this));
      }
    }).method_46434(x, y + ROW_HEIGHT * 9, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

    // Row 10 is left empty, which puts a gap before Done.
    method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
      DorveRixConfig.save();
      // Saved once more on Done, even though each control already saves on change, so leaving
      // always persists the current state.
      this.method_25419();
    }).method_46434(x, y + ROW_HEIGHT * 11, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
  }

  @Override
  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    // The title is drawn before super, so widgets drawn by super appear on top of it.
    context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2,
        this.field_22790 / 2 - 100, -1);
    super.method_25394(context, mouseX, mouseY, delta);
  }

  /**
   * Returns to the screen that opened this one instead of closing all screens.
   */
  @Override
  public void method_25419() {
    if (this.field_22787 != null) {
      this.field_22787.method_1507(this.parent);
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
      // The starting position is derived from the getter once at construction. The getter field is
      // not read again in the shown code, so later config changes do not move this slider.
      super(x, y, width, height, class_2561.method_43473(), toSliderValue(getter.getAsDouble(), min, max));
      this.label = label;
      this.min = min;
      this.max = max;
      this.getter = getter;
      this.setter = setter;
      this.valueFormat = valueFormat;
      // Builds the label right away, because the message passed to super is empty and would
      // otherwise show until the first change.
      this.method_25346();
    }

    @Override
    protected void method_25346() {
      double actualValue = fromSliderValue(this.field_22753, this.min, this.max);
      // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale is, for
      // example "1.25x" rather than "1,25x".
      String formatted = String.format(Locale.ROOT, this.valueFormat, actualValue);
      this.method_25355(class_2561.method_43470(this.label + ": " + formatted));
    }

    @Override
    protected void method_25344() {
      this.setter.accept(fromSliderValue(this.field_22753, this.min, this.max));
    }

    // Clamps the value into [min, max] and maps it onto the slider's 0..1 range
    private static double toSliderValue(double value, double min, double max) {
      // Clamping first keeps a stored value outside the range from placing the handle off the
      // track. Example: Y Offset 3.0 in 0..2 gives 1.0, and 0.5 in 0.4..1.5 gives about 0.09.
      // Requires max > min, or the division yields NaN or infinity.
      return (Math.max(min, Math.min(max, value)) - min) / (max - min);
    }

    private static double fromSliderValue(double sliderValue, double min, double max) {
      // Inverse of toSliderValue. Example: 0.5 on 0.5..2.0 gives 1.25. Only in-range slider
      // positions come back, so a clamped out-of-range value is overwritten once the handle moves.
      return min + (max - min) * sliderValue;
    }
  }
}
