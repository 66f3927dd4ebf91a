// Stand-in for Minecraft's ClientPlayerEntity: health of 20 at most, yaw, and where it stands.
package net.minecraft;

public class class_746 {
    public float health = 20, yaw;
    public double x, y = 64, z;

    public boolean method_29504() { return health <= 0; }

    public float method_6032() { return health; }

    public float method_6063() { return 20; }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public float method_36454() { return yaw; }

    public class_243 method_73189() { return new class_243(x, y, z); }
}
