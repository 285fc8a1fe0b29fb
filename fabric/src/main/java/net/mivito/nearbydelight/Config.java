/*
 * Holds the two settings read from nearby-delight.toml in the game's config folder, loaded once on
 * first get() and shared as one instance. Loading reads simple key = value lines, keeps
 * searchRadius within 1 to 16, then writes the file back in the layout save produces.
 */
package net.mivito.nearbydelight;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("nearby-delight.toml");
    private static Config INSTANCE;

    public boolean nearbyCookingEnabled = true;
    public int searchRadius = 5;

    /**
     * Loads on the first call only; every later call returns that same shared instance.
     */
    public static Config get() {
        if (INSTANCE == null) INSTANCE = load();
        return INSTANCE;
    }

    private static Config load() {
        Config config = new Config();
        if (Files.exists(PATH)) {
            // Bytes that are not UTF-8 are read as replacement characters rather than ending the read.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(Files.newInputStream(PATH), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = stripComment(line).trim();
                    // Skips blank and comment-only lines and lines without '='; keys other than
                    // the two below fall through the switch unused.
                    if (line.isEmpty() || !line.contains("=")) continue;

                    String[] parts = line.split("=", 2);
                    String key = parts[0].trim();
                    String value = parts[1].trim();

                    switch (key) {
                        // Any value other than true, in any letter case, reads as false.
                        case "nearbyCookingEnabled" -> config.nearbyCookingEnabled = Boolean.parseBoolean(value);
                        case "searchRadius" -> {
                            try {
                                // A non-number keeps the default or an earlier line's value;
                                // out-of-range numbers are fixed by clamp, e.g. searchRadius = 40
                                // # x becomes 16.
                                config.searchRadius = Integer.parseInt(value);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
                // A file that can't be read whole is kept as it is, not overwritten with defaults.
                config.clamp();
                return config;
            }
        }
        config.clamp();
        // Rewrites the file in the layout save uses, which also creates it when it was missing.
        config.save();
        return config;
    }

    public void save() {
        clamp();
        try (BufferedWriter writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
            writer.write("nearbyCookingEnabled = " + this.nearbyCookingEnabled);
            writer.newLine();
            writer.write("# Range: 1 ~ 16");
            writer.newLine();
            writer.write("searchRadius = " + this.searchRadius + " # Default 5");
            writer.newLine();
        } catch (IOException ignored) {
        }
    }

    private static String stripComment(String line) {
        int idx = line.indexOf('#');
        return idx >= 0 ? line.substring(0, idx) : line;
    }

    private void clamp() {
        if (this.searchRadius < 1)
            this.searchRadius = 1;
        if (this.searchRadius > 16)
            this.searchRadius = 16;
    }
}
