// Stand-in for NeoForge's ModConfig: one registered config of a mod, loaded and reloaded by the host.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    /** Loads the values; each holds its default until set. */
    public void load() {
        spec.setLoaded();
    }

    /** What the file watcher does once the file changed: tells the mod. */
    public void reload() {
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }

    public enum Type {
        CLIENT, SERVER
    }
}
