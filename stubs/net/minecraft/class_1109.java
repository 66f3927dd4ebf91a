// Stand-in for Minecraft's PositionedSoundInstance: what the sound manager plays.
package net.minecraft;

public class class_1109 implements class_1113 {
    public final class_2960 id;
    public final class_3419 category;
    public final float volume, pitch;
    public final boolean repeat;

    /**
     * Random, delay, attenuation, position and relative flag are dropped; Minecraft keeps them.
     */
    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat,
            int delay, class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
        this.id = id;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.repeat = repeat;
    }
}
