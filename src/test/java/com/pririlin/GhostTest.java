/*
 * Turns the camera to yaw 90, drops health to 6 and checks that the reznov.png figure loads, is
 * drawn three blocks from the camera along the facing, and then disappears.
 */
package com.pririlin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GhostTest {

    @TempDir
    Path dir;

    @Test
    void ghostStandsThreeBlocksAlongTheYawForSixtyTicks() throws Exception {
        List<String> out = Game.run(dir, "yaw 90", "tick", "health 6", "tick", "tick 58", "tick");
        assertFalse(out.stream().anyMatch(line -> line.startsWith("texture missing")), out.toString());
        List<List<String>> frames = Game.frames(out);
        Pattern draw = Pattern.compile("world draw pririlin:textures/entity/reznov.png 28 vertices 42 indices, "
                + "centre (\\S+) (\\S+) (\\S+) from camera");
        // Frames 1 and 2 cover the tick after the drop and the 58 after that; frame 3, the 60th
        // tick, must draw nothing.
        for (List<String> frame : frames.subList(1, 3)) {
            Matcher m = draw.matcher(frame.stream().filter(line -> line.startsWith("world")).findFirst().orElse(""));
            assertTrue(m.matches(), frame.toString());
            // Yaw 90 faces negative x in Minecraft, so three blocks along it is x -3, z 0; y is
            // not checked.
            assertEquals(-3, Double.parseDouble(m.group(1)), 0.01);
            assertEquals(0, Double.parseDouble(m.group(3)), 0.01);
        }
        assertFalse(frames.get(3).stream().anyMatch(line -> line.startsWith("world draw")));
    }
}
