// Stand-in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15250("master");

    public final String id;

    class_3419(String id) { this.id = id; }
}
