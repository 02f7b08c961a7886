// Stand-in for Minecraft's draw context: each fill, item and text is recorded where the current matrix puts it.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final int width;
    private final int height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Reversed corners are recorded as they are, giving a negative size, unlike Minecraft's fill,
     * which swaps them first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color);
    }

    public void method_51423(class_1657 entity, class_1799 stack, int x, int y, int seed) {
        record("item", stack.item, x, y, 0);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.toString(), centerX, y, color);
    }

    private void record(String kind, String text, int x, int y, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        class_310.method_1551().record(kind, text, at.x, at.y, color);
    }
}
