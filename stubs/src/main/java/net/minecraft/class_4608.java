// Stand-in for Minecraft's overlay texture: the value for no overlay.
package net.minecraft;

public final class class_4608 {
    /**
     * Zero here. Minecraft's no-overlay value is packed and nonzero.
     */
    public static final int field_21444 = 0;

    private class_4608() {
    }
}
