// Stand-in for Minecraft's TextureManager: loads a texture's PNG from the classpath once, and says when it is missing.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    /**
     * A missing or unreadable PNG only prints a line, where Minecraft falls back to its missing
     * texture.
     */
    public class_1044 method_4619(class_2960 id) {
        return textures.computeIfAbsent(id, key -> {
            String path = "assets/" + id.namespace() + "/" + id.path();
            try (InputStream in = class_1060.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null || ImageIO.read(in) == null) System.out.println("texture missing " + id);
            } catch (IOException e) {
                System.out.println("texture missing " + id);
            }
            return new class_1044(new GpuTextureView(id.toString()), new class_12137());
        });
    }
}
