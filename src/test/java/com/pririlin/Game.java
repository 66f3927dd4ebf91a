package com.pririlin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Runs the stand-in launcher in a JVM of its own, in a game folder, with the given commands. */
final class Game {

    /** Everything the launcher printed. */
    static List<String> run(Path gameDir, String... commands) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dgame.dir=" + gameDir, "net.minecraft.client.main.Main")
                .redirectErrorStream(true).start();
        try (var in = process.getOutputStream()) {
            in.write(String.join("\n", commands).getBytes(StandardCharsets.UTF_8));
        }
        List<String> lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        process.waitFor();
        return lines;
    }

    /** What each tick command printed, in order. */
    static List<List<String>> frames(List<String> lines) {
        List<List<String>> frames = new ArrayList<>();
        List<String> frame = null;
        for (String line : lines) {
            if (line.startsWith("> ")) frames.add(frame = line.startsWith("> tick") ? new ArrayList<>() : null);
            else if (frame != null) frame.add(line);
        }
        frames.removeAll(Collections.singleton(null));
        return frames;
    }
}
