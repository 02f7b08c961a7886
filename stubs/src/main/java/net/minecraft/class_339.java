// Stand-in for Minecraft's clickable widget: a box with a message, drawn as a fill with the message centred on it.
package net.minecraft;

public abstract class class_339 {
    // The host's part: where the widget is, for a click on it.
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    // The host's part: the message, the hit test, a click and a drag at the cursor's x, and the drawing.
    public String message() {
        return message.toString();
    }

    /**
     * There is no active or visible check; Minecraft's has both.
     */
    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    void onClick(double mouseX) {
    }

    void onDrag(double mouseX) {
    }

    void render(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
