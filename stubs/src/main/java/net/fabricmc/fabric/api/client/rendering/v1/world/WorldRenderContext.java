// Stand-in for Fabric API's world render context: the game renderer (and its camera), a matrix stack and a command queue.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_11659;
import net.minecraft.class_4587;
import net.minecraft.class_757;

public record WorldRenderContext(class_757 gameRenderer, class_4587 matrices, class_11659 commandQueue) {
}
