// Stand-in for Minecraft's camera: a position and a rotation that the host sets.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    public class_243 position = new class_243(0.0D, 0.0D, 0.0D);
    public final Quaternionf rotation = new Quaternionf();

    public class_243 method_71156() {
        return position;
    }

    public float method_55437() {
        return 1.0F;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
