// Stand-in for Minecraft's item stack: an item id, max damage and damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799("minecraft:air", 0, 0);

    public final String item;
    private final int maxDamage;
    private final int damage;

    public class_1799(String item, int maxDamage, int damage) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /**
     * Only the id decides here; Minecraft also counts zero-size stacks as empty.
     */
    public boolean method_7960() {
        return EMPTY.item.equals(item);
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }
}
