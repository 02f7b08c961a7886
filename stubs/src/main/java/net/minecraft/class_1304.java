// Stand-in for Minecraft's equipment slots: the four armour slots, head to feet.
package net.minecraft;

/**
 * No hand slots, unlike Minecraft.
 */
public enum class_1304 {
    field_6169,
    field_6174,
    field_6172,
    field_6166
}
