// Stand-in for Minecraft's Component: text that is literal or a translation key.
package net.minecraft.network.chat;

public interface Component {
    /** The text with translation keys resolved through the lang files on the classpath. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
