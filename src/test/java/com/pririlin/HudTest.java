/*
 * Drives the launcher through health changes, pause, leaving, death and menu clicks, and checks
 * the printed hud and sound lines: how many numbers flicker at each health and where they are
 * clipped, when the looping sound starts and stops, when paired beats play, the fading centred
 * Reznov line, and which way the moving styles go. Frame i is what the i-th tick command printed.
 */
package com.pririlin;

import static com.pririlin.Game.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudTest {

    /**
     * Groups: 1 the number, 2 and 3 its x and y, 4 the scale, 5 and 6 the alpha and red bytes of
     * the colour, 7 and 8 the first and third clip values, which the test reads as left and right
     * edges.
     */
    private static final Pattern NUMBER = Pattern.compile(
            "hud text \"(\\d+)\" (-?\\d+) (\\d+) scale (\\d) color ([0-9A-F]{2})([0-9A-F]{2})0808 clip (-?\\d+) \\d+ (\\d+) \\d+");
    private static final String PLAY = "sound play pririlin:the_numbers loop master 0.60 1.00";
    private static final String STOP = "sound stop pririlin:the_numbers";

    @TempDir
    Path dir;

    @Test
    void numbersFlickerRedWithinTheirClipUpToTheCapForHealth() throws Exception {
        List<List<String>> frames = frames(Game.run(dir, "health 14", "tick\n".repeat(100),
                "health 13", "tick\n".repeat(100), "health 7", "tick\n".repeat(100),
                "health 1", "tick\n".repeat(100)));
        // Phases are 100 frames each for health 14, 13, 7 and 1; the most numbers in one frame of
        // a phase must equal its cap, so each phase must reach the cap and never pass it.
        int[] caps = {0, 3, 16, 29};
        for (int phase = 0; phase < caps.length; phase++) {
            int most = 0;
            for (List<String> frame : frames.subList(phase * 100, phase * 100 + 100)) {
                List<String> numbers = frame.stream().filter(line -> line.matches("hud text \"\\d.*")).toList();
                for (String line : numbers) {
                    Matcher m = NUMBER.matcher(line);
                    assertTrue(m.matches(), line);
                    int value = Integer.parseInt(m.group(1)), x = Integer.parseInt(m.group(2)), red = Integer.parseInt(m.group(6), 16);
                    assertTrue(value >= 1 && value <= 26 && red >= 180 && red <= 254 && m.group(4).equals("2"), line);
                    // At scale 2 a character is 12 wide: a "17" at x 100 is 24 wide, so its clip
                    // must lie within 100 to 124.
                    int width = 12 * m.group(1).length();
                    assertTrue(Integer.parseInt(m.group(7)) >= x && Integer.parseInt(m.group(8)) <= x + width, line);
                }
                most = Math.max(most, numbers.size());
            }
            assertEquals(caps[phase], most, "health cap " + caps[phase]);
        }
    }

    @Test
    void loopSoundStartsOnceAndStopsAtFourteenOnPauseLeaveDeathAndModOff() throws Exception {
        List<String> out = Game.run(dir, "health 10", "tick 5", "health 14", "tick", "health 10", "tick 5", "pause", "tick 30",
                "resume", "tick", "leave", "tick", "join", "tick", "health 0", "tick", "health 10", "tick",
                "menu", "click The Numbers", "click Mod", "esc", "esc", "tick");
        // Exactly ten alternating lines: health 14, pause, leave, death and turning the mod off
        // each stop the loop, while health 10, resume and join start it; repeated ticks never play
        // it twice.
        assertEquals(List.of(PLAY, STOP, PLAY, STOP, PLAY, STOP, PLAY, STOP, PLAY, STOP),
                out.stream().filter(line -> line.startsWith("sound play") || line.startsWith("sound stop")).toList());
        List<List<String>> frames = frames(out);
        List<String> beforePause = numbersWithoutColour(frames.get(2));
        assertFalse(beforePause.isEmpty());
        // Frame 2 is the last before pause and frame 3 the paused one; colour is stripped, so
        // text, place, scale and clip must match.
        assertEquals(beforePause, numbersWithoutColour(frames.get(3)), "30 paused ticks move nothing");
        assertFalse(frames.get(7).stream().anyMatch(line -> line.startsWith("hud")), "death clears the numbers");
        assertFalse(frames.get(9).stream().anyMatch(line -> line.startsWith("hud")), "nothing drawn while off");
    }

    private static List<String> numbersWithoutColour(List<String> frame) {
        return frame.stream().filter(line -> line.startsWith("hud")).map(line -> line.replaceAll(" color \\S+", "")).toList();
    }

    @Test
    void aDropStartsEightyTicksOfPairedBeatsLouderAtLowerHealth() throws Exception {
        List<List<String>> frames = frames(Game.run(dir, "tick", "health 10", "tick\n".repeat(90),
                "health 12", "tick\n".repeat(20), "health 4", "tick\n".repeat(80)));
        List<Integer> beats = new ArrayList<>();
        for (int i = 0; i < frames.size(); i++)
            for (String line : frames.get(i))
                if (line.startsWith("sound minecraft:")) beats.add(i);
        // After the drop at frame 1, beats pair six ticks apart with the next pair 49 later; no
        // further beat may come until the drop to 4 at frame 111, which is after the rise to 12 at
        // frame 91.
        assertEquals(List.of(1, 7, 50, 56), beats.subList(0, 4));
        assertTrue(beats.get(4) >= 111, "no beat while health holds or rises");
        // In a pair at health 10 the first beat is volume 0.60 with pitch 0.40 to 0.50 and the
        // second 0.45 with pitch 0.50 to 0.60; at health 4 the first beat is 0.72.
        assertTrue(frames.get(1).stream().anyMatch(l -> l.matches("sound minecraft:field_14632 at 0.5 64.5 0.5 master 0.60 0\\.(4\\d|50)")));
        assertTrue(frames.get(7).stream().anyMatch(l -> l.matches("sound minecraft:field_14632 at 0.5 64.5 0.5 master 0.45 0\\.(5\\d|60)")));
        assertTrue(frames.get(beats.get(4)).stream().anyMatch(l -> l.matches("sound minecraft:field_14632 .* master 0.72 0\\.(4\\d|50)")));
    }

    @Test
    void reznovLineFadesInAndOutCentredAndReturnsOnlyAfterRecovering() throws Exception {
        List<List<String>> frames = frames(Game.run(dir, "tick", "health 6", "tick\n".repeat(140),
                "health 5", "tick\n".repeat(140), "health 7", "tick", "health 6", "tick"));
        Pattern name = Pattern.compile("hud text \"Reznov: \" (\\d+) 180 scale 1 color (..)CC0000");
        // Frames 1-140 follow the drop to 6, 141-280 a further drop to 5, 281 a rise to 7 and 282
        // a fall back to 6; the alpha fades in, is full by frame 10 and fades out by 139, and only
        // the fall that follows the rise brings the line back.
        for (int[] tickAndAlpha : new int[][] {{1, 0x19}, {10, 0xFF}, {130, 0x7F}, {139, 0x0C}, {282, 0x19}}) {
            List<String> frame = frames.get(tickAndAlpha[0]);
            Matcher m = name.matcher(frame.get(frame.size() - 2));
            assertTrue(m.matches(), frame.toString());
            assertEquals(tickAndAlpha[1], Integer.parseInt(m.group(2), 16));
            Matcher line = Pattern.compile("hud text \"(.+)\" (\\d+) 180 scale 1 color (..)FFFFFF").matcher(frame.get(frame.size() - 1));
            assertTrue(line.matches() && line.group(3).equals(m.group(2)), frame.toString());
            // Text is 6 wide per character at scale 1 on the 427-wide window: with a 5-character
            // quote the width is 78, so the name sits at 213 - 39 = 174 and the quote at 174 + 48,
            // after the eight characters of "Reznov: ".
            int x = Integer.parseInt(m.group(1)), width = 6 * ("Reznov: " + line.group(1)).length();
            assertEquals(427 / 2 - width / 2, x);
            assertEquals(x + 48, Integer.parseInt(line.group(2)));
        }
        for (int tick = 140; tick < 282; tick++)
            assertFalse(frames.get(tick).stream().anyMatch(l -> l.contains("Reznov")), "tick " + tick);
    }

    @Test
    void movingStylesTravelTheWayTheirNamesSay() throws Exception {
        // Both styles share one temp folder, so the second run overwrites the settings file; each
        // run is thirty tick 8 commands at health 13, drawn at scale 3 for Big.
        for (String style : new String[] {"LEFT_TO_RIGHT", "RIGHT_TO_LEFT"}) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/thenumbers.properties"), "numberMode=" + style + "\nnumberSize=BIG\n");
            Map<String, int[]> before = new HashMap<>();
            int moves = 0, rightmost = 0;
            for (List<String> frame : frames(Game.run(dir, "health 13", "tick 8\n".repeat(30)))) {
                Map<String, int[]> now = new HashMap<>();
                for (String line : frame.stream().filter(l -> l.startsWith("hud")).toList()) {
                    Matcher m = NUMBER.matcher(line);
                    assertTrue(m.matches() && m.group(4).equals("3"), line);
                    int x = Integer.parseInt(m.group(2));
                    rightmost = Math.max(rightmost, x);
                    // Numbers that share a value and a row can't be told apart: alpha -1 leaves them out.
                    now.merge(m.group(1) + "@" + m.group(3), new int[] {x, Integer.parseInt(m.group(5), 16)},
                            (one, other) -> new int[] {0, -1});
                }
                for (Map.Entry<String, int[]> number : now.entrySet()) {
                    int[] earlier = before.get(number.getKey()), at = number.getValue();
                    // A number only fades, so a brighter one under the same value and row is a new number.
                    if (earlier != null && at[1] >= 0 && at[1] <= earlier[1]) {
                        // A key merged from several numbers, in this frame or the one before, has
                        // alpha -1 and fails the comparison, so only a number that is alone under
                        // its key in both frames is checked.
                        assertTrue(style.startsWith("LEFT") ? at[0] > earlier[0] : at[0] < earlier[0],
                                style + " " + number.getKey() + " from " + earlier[0] + " to " + at[0]);
                        moves++;
                    }
                }
                before = now;
            }
            assertTrue(moves > 0, style);
            // 427 * 3 / 4 is 320 in integer arithmetic.
            assertTrue(rightmost >= 427 * 3 / 4, style + " reaches the rightmost quarter");
        }
    }
}
