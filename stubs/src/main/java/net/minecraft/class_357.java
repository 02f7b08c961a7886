// Stand-in for Minecraft's slider: a click or a drag sets its value (0 to 1) from the cursor's x across its width.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void onClick(double mouseX) {
        onDrag(mouseX);
    }

    @Override
    void onDrag(double mouseX) {
        // Full width, unlike Minecraft's 4 px insets.
        double value = Math.max(0.0D, Math.min(1.0D, (mouseX - x) / width));
        if (value != field_22753) {
            field_22753 = value;
            method_25344();
            method_25346();
        }
    }
}
