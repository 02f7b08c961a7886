// Stand-in for Minecraft's item render state: rendering records the item at the current matrix's origin.
package net.minecraft;

import org.joml.Vector3f;

public class class_10444 {
    class_1799 stack = class_1799.EMPTY;

    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
        Vector3f at = matrices.method_23760().method_23761().transformPosition(new Vector3f());
        class_310.method_1551().record("item", stack.item, at.x, at.y, 0);
    }
}
