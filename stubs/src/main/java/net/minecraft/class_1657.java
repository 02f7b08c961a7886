// Stand-in for Minecraft's player: plain data that the host sets (position, health, armour, flags).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 {
    public class_243 position = new class_243(0.0D, 0.0D, 0.0D);
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    public boolean removed;
    public boolean spectator;
    public boolean invisible;

    /**
     * Ignores tickDelta, unlike Minecraft, which interpolates between the previous and current
     * positions.
     */
    public class_243 method_30950(float tickDelta) {
        return position;
    }

    /**
     * Fixed at 1.8 here; in Minecraft the height changes with pose, such as sneaking.
     */
    public float method_17682() {
        return 1.8F;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1799 method_6118(class_1304 slot) {
        return armor.getOrDefault(slot, class_1799.EMPTY);
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_5767() {
        return invisible;
    }

    public boolean method_5756(class_1657 viewer) {
        return invisible;
    }

    public double method_5858(class_1657 other) {
        double dx = position.field_1352 - other.position.field_1352;
        double dy = position.field_1351 - other.position.field_1351;
        double dz = position.field_1350 - other.position.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}
