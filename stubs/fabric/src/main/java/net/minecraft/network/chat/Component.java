// Stand-in for Minecraft 1.21.11's Component: a translation key, resolved through the lang files on the classpath.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    /** Looks in assets/NAMESPACE/lang/en_us.json for each dot-separated part of the key; the key itself when none has it. */
    public String getString() {
        for (String namespace : key.split("\\.")) {
            URL url = ClassLoader.getSystemResource("assets/" + namespace + "/lang/en_us.json");
            if (url == null) continue;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonElement text = JsonParser.parseReader(reader).getAsJsonObject().get(key);
                if (text != null) return text.getAsString();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return key;
    }

    @Override
    public String toString() {
        return getString();
    }
}
