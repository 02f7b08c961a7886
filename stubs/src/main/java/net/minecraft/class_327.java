// Stand-in for Minecraft's text renderer: 6 pixels a character, 9 high; drawing records the text where the matrix puts it.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }

    /**
     * No shadow is drawn even when one is asked for.
     */
    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                             class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        Vector3f at = matrix.transformPosition(x, y, 0.0F, new Vector3f());
        class_310.method_1551().record("text", text, at.x, at.y, color);
    }

    public enum class_6415 {
        field_33994
    }
}
