// Stand-in for Minecraft's local player: a player like the others.
package net.minecraft;

public class class_746 extends class_1657 {
}
