// Stand-in for Minecraft's render tick counter; the mod only passes it along.
package net.minecraft;

/**
 * No methods here, unlike Minecraft's.
 */
public interface class_9779 {
}
