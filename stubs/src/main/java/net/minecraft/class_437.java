// Stand-in for Minecraft's screen: keeps its widgets, draws them, and passes a click to the widget under the cursor and
// a drag and a release to the widget that took the click.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 clicked;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** The host's part: set up on every open with the client's window size, then the screen's own init. */
    public void setUp(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            widget.render(context, field_22793);
        }
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 widget : widgets) {
            if (widget.contains(click.comp_4798(), click.comp_4799())) {
                clicked = widget;
                widget.onClick(click.comp_4798());
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (clicked == null) {
            return false;
        }
        // Only x reaches the widget. Minecraft's screens also pass deltaX, deltaY and the button
        // on to the focused child.
        clicked.onDrag(click.comp_4798());
        return true;
    }

    public boolean method_25406(class_11909 click) {
        boolean released = clicked != null;
        clicked = null;
        return released;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** The host's part: the widgets, in the order they were added. */
    public List<class_339> widgets() {
        return widgets;
    }
}
