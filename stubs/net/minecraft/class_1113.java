// Stand-in for Minecraft's SoundInstance, with its attenuation type.
package net.minecraft;

public interface class_1113 {
    enum class_1114 { field_5478 }
}
