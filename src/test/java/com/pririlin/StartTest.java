/*
 * Checks startup through the launcher: the sound event is registered before anything else prints,
 * under an id the sound manager stub can play. It also checks that the settings file is written
 * with defaults and read back field by field.
 */
package com.pririlin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path dir;

    @Test
    void startRegistersTheSoundUnderTheIdTheClientPlays() throws Exception {
        List<String> out = Game.run(dir, "health 10", "tick");
        assertEquals("registry sound_event pririlin:the_numbers", out.get(0));
        // The stub sound manager prints sound unknown instead, unless the mod's sounds.json names
        // the id and each listed .ogg is on the classpath.
        assertTrue(out.contains("sound play pririlin:the_numbers loop master 0.60 1.00"), out.toString());
    }

    @Test
    void settingsFileIsWrittenOnFirstStartAndReadWithPerFieldFallbacks() throws Exception {
        Path file = dir.resolve("config/thenumbers.properties");
        Game.run(dir);
        Properties written = new Properties();
        try (var in = Files.newInputStream(file)) {
            written.load(in);
        }
        assertEquals(Map.of("modEnabled", "true", "numberMode", "STILL", "numberSize", "MEDIUM"), new HashMap<>(written));

        // TRUE in capitals must read as on.
        Files.writeString(file, "modEnabled=TRUE\nnumberMode=RIGHT_TO_LEFT\nnumberSize=BIG\n");
        assertTrue(Game.run(dir, "menu", "click The Numbers").contains(
                "screen \"Mod: ON\" \"Number Style: Right to Left\" \"Number Size: Big\" \"Done\" \"The Numbers Settings\""));

        // yes reads as off and an unknown style falls back to Still, while the valid size in the
        // same file is kept.
        Files.writeString(file, "modEnabled=yes\nnumberMode=SIDEWAYS\nnumberSize=BIG\n");
        assertTrue(Game.run(dir, "menu", "click The Numbers").contains(
                "screen \"Mod: OFF\" \"Number Style: Still\" \"Number Size: Big\" \"Done\" \"The Numbers Settings\""));
    }
}
