// Stand-in for Minecraft's MinecraftClient: the one client, its world, player, open screen and services.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

/**
 * Holds the client's world, player, open screen and services.
 */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687 = new class_638();
    public class_746 field_1724 = new class_746();
    public final class_327 field_1772 = new class_327();
    public final class_757 gameRenderer = new class_757();
    public class_437 screen;
    public boolean paused;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_276 framebuffer = new class_276(new GpuTextureView("main color"), new GpuTextureView("main depth"));

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public boolean method_1493() { return paused; }

    public class_1041 method_22683() { return window; }

    public class_1144 method_1483() { return soundManager; }

    public class_1060 method_1531() { return textureManager; }

    public class_276 method_1522() { return framebuffer; }

    /**
     * Null only clears the screen here; Minecraft instead opens the title screen when no world is
     * loaded.
     */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
