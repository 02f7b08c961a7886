/*
 * Full-screen editor for dragging the own durability HUD. method_25426 loads the stored position,
 * or the default when ownHudY is below 0, clamps it, and adds a Done button. method_25394 dims the
 * screen, writes instructions and draws the HUD in preview mode over a backing box. A press inside
 * the HUD starts a drag, drag events move it while keeping the grab offset, and release ends the
 * drag; the position is saved on release, on Done and in method_25419, which then returns to
 * parent.
 */
package com.dorverix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class OwnHudPositionScreen extends class_437 {
    private static final int DONE_WIDTH = 120;
    private static final int DONE_HEIGHT = 20;

    private final class_437 parent;
    /**
     * Current HUD top-left in screen pixels; savePosition copies it into the config.
     */
    private int hudX;
    private int hudY;
    private boolean dragging;
    /**
     * Mouse position minus HUD corner at press time, so the HUD keeps its grab point under the
     * cursor. Example: a press at (50, 70) on a HUD at (40, 60) stores (10, 10), and dragging to
     * (100, 90) moves the HUD to (90, 80).
     */
    private double dragOffsetX;
    private double dragOffsetY;

    public OwnHudPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Move Own Durability HUD"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        class_310 client = class_310.method_1551();
        DorveRixConfig config = DorveRixConfig.get();
        this.hudX = config.ownHudX;
        // ownHudY below 0 means no saved position, so the default y is computed against this
        // screen's height with preview sizes.
        this.hudY = config.ownHudY >= 0
                ? config.ownHudY
                : OwnArmorDurabilityHudRenderer.getDefaultY(this.field_22790, client, true);
        clampHudPosition();

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
                    savePosition();
                    method_25419();
                })
                .method_46434(this.field_22789 / 2 - DONE_WIDTH / 2, this.field_22790 - 32, DONE_WIDTH, DONE_HEIGHT)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0000000);
        context.method_25300(this.field_22793, "Drag the HUD to move it", this.field_22789 / 2, 18, 0xFFFFFFFF);
        context.method_25300(this.field_22793, "Press Done to save", this.field_22789 / 2, 32, 0xFFFFFFFF);

        class_310 client = class_310.method_1551();
        int hudWidth = OwnArmorDurabilityHudRenderer.getHudWidth(client, true);
        int hudHeight = OwnArmorDurabilityHudRenderer.getHudHeight(client, true);
        // Backing box reaching 2 pixels past the HUD bounds on every side.
        context.method_25294(hudX - 2, hudY - 2, hudX + hudWidth + 2, hudY + hudHeight + 2, 0x60000000);
        OwnArmorDurabilityHudRenderer.renderAt(context, client, hudX, hudY, true);

        // super draws the widgets last, so the Done button sits above the preview.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // A press inside the HUD is taken before the widgets get it; any other press goes to
        // super, which handles the Done button.
        if (isMouseInsideHud(click.comp_4798(), click.comp_4799())) {
            dragging = true;
            dragOffsetX = click.comp_4798() - hudX;
            dragOffsetY = click.comp_4799() - hudY;
            return true;
        }

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (dragging) {
            hudX = (int) Math.round(click.comp_4798() - dragOffsetX);
            hudY = (int) Math.round(click.comp_4799() - dragOffsetY);
            // Clamped on every move, so the HUD cannot be dragged off screen.
            clampHudPosition();
            return true;
        }

        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (dragging) {
            dragging = false;
            // Each finished drag is saved at once, not only when Done is pressed.
            savePosition();
            return true;
        }

        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        savePosition();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * Inclusive bounds built from preview sizes, the same as the box drawn in method_25394.
     */
    private boolean isMouseInsideHud(double mouseX, double mouseY) {
        class_310 client = class_310.method_1551();
        int hudWidth = OwnArmorDurabilityHudRenderer.getHudWidth(client, true);
        int hudHeight = OwnArmorDurabilityHudRenderer.getHudHeight(client, true);
        return mouseX >= hudX
                && mouseX <= hudX + hudWidth
                && mouseY >= hudY
                && mouseY <= hudY + hudHeight;
    }

    /**
     * Keeps the whole HUD on screen and pins a coordinate to 0 when the HUD is larger than the
     * screen. Example: screen width 320, HUD width 38 and hudX 300 give 282.
     */
    private void clampHudPosition() {
        class_310 client = class_310.method_1551();
        int hudWidth = OwnArmorDurabilityHudRenderer.getHudWidth(client, true);
        int hudHeight = OwnArmorDurabilityHudRenderer.getHudHeight(client, true);
        hudX = Math.max(0, Math.min(hudX, Math.max(0, this.field_22789 - hudWidth)));
        hudY = Math.max(0, Math.min(hudY, Math.max(0, this.field_22790 - hudHeight)));
    }

    private void savePosition() {
        DorveRixConfig config = DorveRixConfig.get();
        config.ownHudX = hudX;
        config.ownHudY = hudY;
        DorveRixConfig.save();
    }
}
