/*
 * Holds the mod's on/off switch, number motion mode and number size as static fields that the
 * client code reads directly, and persists them to thenumbers.properties in the loader's config
 * directory. load either writes a fresh file from the current values or reads each key back,
 * falling back to a default whenever a key is absent or holds an unknown enum name. save rewrites
 * all three keys every time.
 */
package com.pririlin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class NumbersConfig {

    // --- Modos de display ---
    public enum NumberMode { STILL, LEFT_TO_RIGHT, RIGHT_TO_LEFT }
    public enum NumberSize { SMALL, MEDIUM, BIG }

    public static boolean modEnabled = true;
    public static NumberMode numberMode = NumberMode.STILL;
    public static NumberSize numberSize = NumberSize.MEDIUM;

    /**
     * Pixel multiplier: SMALL 1, MEDIUM 2, BIG 3, so a 6-pixel glyph is 12 pixels wide at MEDIUM.
     */
    public static int getScale() {
        return switch (numberSize) {
            case SMALL  -> 1;
            case MEDIUM -> 2;
            case BIG    -> 3;
        };
    }

    // --- Persistência simples em arquivo .properties ---

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("thenumbers.properties");

    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            save(); // cria o arquivo com os defaults na primeira vez
            return;
        }
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
            props.load(in);
            // Boolean.parseBoolean yields false for anything but "true" in any letter case, so a
            // mistyped value turns the mod off.
            modEnabled = Boolean.parseBoolean(props.getProperty("modEnabled", "true"));
            // valueOf is case-sensitive, so a value like "still" resets the mode to STILL rather
            // than failing the whole load.
            try { numberMode = NumberMode.valueOf(props.getProperty("numberMode", "STILL")); }
            catch (IllegalArgumentException e) { numberMode = NumberMode.STILL; }
            try { numberSize = NumberSize.valueOf(props.getProperty("numberSize", "MEDIUM")); }
            catch (IllegalArgumentException e) { numberSize = NumberSize.MEDIUM; }
        } catch (IOException e) {
            // If reading fails, the fields keep whatever values they held before.
            e.printStackTrace();
        }
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("modEnabled", String.valueOf(modEnabled));
        props.setProperty("numberMode", numberMode.name());
        props.setProperty("numberSize", numberSize.name());
        try (OutputStream out = Files.newOutputStream(CONFIG_PATH)) {
            props.store(out, "The Numbers - Mod Config");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
