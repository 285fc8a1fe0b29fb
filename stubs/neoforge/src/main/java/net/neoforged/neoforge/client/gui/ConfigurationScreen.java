// Stand-in for NeoForge's generic configuration screen: one section screen per config, with an entry per value.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final SectionScreenFactory sectionScreen;

    /**
     * The parent screen is dropped here, where NeoForge keeps it to return to when this screen
     * closes.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent, SectionScreenFactory sectionScreen) {
        super(Component.literal("Configuration"));
        this.mod = mod;
        this.sectionScreen = sectionScreen;
    }

    /** What the button of one config type opens. */
    public Screen openSection(ModConfig.Type type) {
        return sectionScreen.create(this, type, mod.getConfig(type), Component.literal(type.name()));
    }

    public interface SectionScreenFactory {
        Screen create(ConfigurationScreen parent, ModConfig.Type type, ModConfig config, Component title);
    }

    public static class ConfigurationSectionScreen extends Screen {
        private final ModConfig config;

        /**
         * Parent and type are ignored here, where NeoForge's section screen keeps the parent to
         * return to.
         */
        public ConfigurationSectionScreen(Screen parent, ModConfig.Type type, ModConfig config, Component title) {
            super(title);
            this.config = config;
        }

        /** The value's comment, and its range when it has one. */
        protected Component getTooltipComponent(String key, @Nullable ModConfigSpec.Range<?> range) {
            MutableComponent tooltip = Component.literal(value(key).getComment());
            return range == null ? tooltip : tooltip.append("\nRange: " + range);
        }

        private ModConfigSpec.ConfigValue<?> value(String key) {
            return config.getSpec().getValues().stream().filter(v -> v.getPath().equals(key)).findFirst().orElseThrow();
        }

        /** The entries as the screen lists them: label and tooltip of each value. */
        public List<Entry> getEntries() {
            List<Entry> entries = new ArrayList<>();
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                entries.add(new Entry(value.getPath(), Component.translatable(value.getTranslationKey()),
                        getTooltipComponent(value.getPath(), value.getRange())));
            }
            return entries;
        }

        public record Entry(String key, Component label, Component tooltip) {
        }
    }
}
