// Stand-in for Minecraft's MutableComponent: text with appended parts and a colour, resolved through en_us lang files.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String text;
    @Nullable private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    @Nullable private ChatFormatting style;

    MutableComponent(String text, @Nullable Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    /** Looks the key up in assets/(first part of the key)/lang/en_us.json; an unknown key shows as itself. */
    private String translate() {
        // Minecraft looks keys up in one table merged from all loaded languages, not in a separate
        // file for each key prefix.
        String namespace = text.substring(0, Math.max(0, text.indexOf('.')));
        String pattern = LANGUAGES.computeIfAbsent(namespace, MutableComponent::load).getOrDefault(text, text);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        // String.format accepts any format spec, while Minecraft's translations accept only %s,
        // the numbered %1$s form and %%.
        return String.format(pattern, shown);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> entries = new HashMap<>();
        InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        }
        return entries;
    }
}
