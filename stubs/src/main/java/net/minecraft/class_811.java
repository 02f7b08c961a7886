// Stand-in for Minecraft's item display context.
package net.minecraft;

public enum class_811 {
    /**
     * One constant here. Minecraft's enum has several.
     */
    field_4317
}
