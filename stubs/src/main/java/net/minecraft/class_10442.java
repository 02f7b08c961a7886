// Stand-in for Minecraft's item model manager: puts the stack into the render state.
package net.minecraft;

public class class_10442 {
    public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_638 world,
                             class_1657 entity, int seed) {
        state.stack = stack;
    }
}
