// Stand-in for Minecraft's SoundManager: plays a sound that a sounds.json names and whose .ogg is there, and prints it.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class class_1144 {
    private final Set<class_1113> playing = new HashSet<>();

    /**
     * Prints instead of playing; an unknown sound only prints a line, much as Minecraft logs a
     * warning and skips it.
     */
    public void method_4873(class_1113 sound) {
        class_1109 s = (class_1109) sound;
        if (!known(s.id)) {
            System.out.println("sound unknown " + s.id);
            return;
        }
        playing.add(sound);
        System.out.printf("sound play %s %s %s %.2f %.2f%n", s.id, s.repeat ? "loop" : "once", s.category.id, s.volume, s.pitch);
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) System.out.println("sound stop " + ((class_1109) sound).id);
    }

    /** The game's own sounds are taken as present; another namespace's must be in its sounds.json, with each file. */
    private static boolean known(class_2960 id) {
        if (id.namespace().equals("minecraft")) return true;
        ClassLoader loader = class_1144.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + id.namespace() + "/sounds.json")) {
            if (in == null) return false;
            JsonObject event = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject(id.path());
            if (event == null) return false;
            for (JsonElement sound : event.getAsJsonArray("sounds")) {
                String name = sound.getAsString();
                int colon = name.indexOf(':');
                String file = "assets/" + (colon < 0 ? "minecraft" : name.substring(0, colon))
                        + "/sounds/" + name.substring(colon + 1) + ".ogg";
                if (loader.getResource(file) == null) return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
