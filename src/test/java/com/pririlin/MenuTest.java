/*
 * Clicks through the pause menu and the mod's settings screen, then checks the printed screen
 * lines, the saved properties file and the hud scale. A second test runs the launcher's main in
 * this JVM and checks that quitting closes the buffers the figure was drawn with.
 */
package com.pririlin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderPass;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_9799;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {

    private static final String MENU = "screen \"Back to Game\" \"The Numbers Settings\"";

    @TempDir
    Path dir;

    private static String settings(String mod, String style, String size) {
        return "screen \"Mod: " + mod + "\" \"Number Style: " + style + "\" \"Number Size: " + size
                + "\" \"Done\" \"The Numbers Settings\"";
    }

    @Test
    void menuButtonOpensSettingsThatCycleSaveAndReturn() throws Exception {
        // Mod toggles between ON and OFF, style cycles Still, Left to Right, Right to Left, and
        // size cycles Medium, Big, Small; Done returns to the menu, the first esc takes settings
        // back to it, and the second leaves screen none.
        List<String> out = Game.run(dir, "menu", "click The Numbers", "click Mod", "click Mod",
                "click Number Style", "click Number Style", "click Number Style",
                "click Number Size", "click Number Size", "click Number Size", "click Number Size",
                "click Done", "click The Numbers", "esc", "esc", "health 13", "tick 20",
                "menu", "click The Numbers", "click Mod", "click Number Style");
        assertEquals(List.of(MENU, settings("ON", "Still", "Medium"), settings("OFF", "Still", "Medium"),
                settings("ON", "Still", "Medium"), settings("ON", "Left to Right", "Medium"),
                settings("ON", "Right to Left", "Medium"), settings("ON", "Still", "Medium"),
                settings("ON", "Still", "Big"), settings("ON", "Still", "Small"), settings("ON", "Still", "Medium"),
                settings("ON", "Still", "Big"), MENU, settings("ON", "Still", "Big"), MENU, "screen none",
                MENU, settings("ON", "Still", "Big"), settings("OFF", "Still", "Big"), settings("OFF", "Left to Right", "Big")),
                out.stream().filter(line -> line.startsWith("screen")).toList());
        // Frame 0 is the tick 20 after the menus closed, and every hud line must be at scale 3, so
        // Big was applied.
        List<String> hud = Game.frames(out).get(0).stream().filter(line -> line.startsWith("hud")).toList();
        assertTrue(!hud.isEmpty() && hud.stream().allMatch(line -> line.contains(" scale 3 ")), hud.toString());
        // The file must hold the last two clicks even though neither Done nor esc followed them.
        String saved = Files.readString(dir.resolve("config/thenumbers.properties"));
        assertTrue(saved.contains("modEnabled=false") && saved.contains("numberMode=LEFT_TO_RIGHT")
                && saved.contains("numberSize=BIG"), saved);
    }

    @Test
    void quitReleasesTheGhostsBuffers() throws Exception {
        // Main reads the commands from the replaced standard input and must return after quit for
        // the checks to run; the tick at health 6 makes the figure draw, which sets
        // RenderPass.lastVertices.
        System.setProperty("game.dir", dir.toString());
        System.setIn(new ByteArrayInputStream("health 6\ntick\nquit\n".getBytes(StandardCharsets.UTF_8)));
        Main.main(new String[0]);
        Field allocator = ReznovGhost.class.getDeclaredField("ALLOCATOR");
        allocator.setAccessible(true);
        assertTrue(((class_9799) allocator.get(null)).closed);
        assertTrue(RenderPass.lastVertices.closed);
    }
}
