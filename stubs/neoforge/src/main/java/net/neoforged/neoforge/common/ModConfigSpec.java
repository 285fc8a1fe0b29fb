// Stand-in for NeoForge's ModConfigSpec: config values with defaults, comments, translation keys and ranges.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded() {
        loaded = true;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";
        private String translation;

        /** The comment and the translation key go to the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String key) {
            this.translation = key;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        /**
         * Accepts a min greater than max, which NeoForge's Range rejects with an
         * IllegalArgumentException.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, new Range<>(min, max)));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            value.translationKey = translation;
            comment = "";
            translation = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        @Nullable private final Range<?> range;
        String comment;
        String translationKey;
        private T value;

        ConfigValue(String path, T defaultValue, @Nullable Range<?> range) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.range = range;
            this.value = defaultValue;
        }

        /**
         * Returns the value even before the spec is loaded, where NeoForge's get throws an
         * IllegalStateException.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public T getDefault() {
            return defaultValue;
        }

        /**
         * A single string here, where NeoForge gives the path as a list of its dotted parts.
         */
        public String getPath() {
            return path;
        }

        public String getComment() {
            return comment;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        @Nullable
        public Range<?> getRange() {
            return range;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, Range<Integer> range) {
            super(path, defaultValue, range);
        }
    }

    public record Range<V extends Comparable<? super V>>(V min, V max) {
        @Override
        public String toString() {
            return min + " ~ " + max;
        }
    }
}
