// Stand-in for Minecraft's ClientWorld: a sound played at a block's centre, printed.
package net.minecraft;

public class class_638 {
    public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        System.out.printf("sound %s at %.1f %.1f %.1f %s %.2f %.2f%n", sound.id(),
                pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, category.id, volume, pitch);
    }
}
