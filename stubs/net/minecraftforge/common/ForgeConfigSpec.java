// Stand-in for Forge's ForgeConfigSpec: each value's path, default, comment and check; the loader
// sets the values it reads from the file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    /** The values in definition order, and the comment of each section by its path. */
    public final List<ConfigValue<?>> values;
    public final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            sectionComments.put(List.copyOf(currentPath), String.join("\n", comment));
            comment = new String[0];
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V value) {
            values.add(value);
            comment = new String[0];
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, String.join("\n", comment)));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String text = String.join("\n", comment) + "\nRange: " + min + " ~ " + max;
            return add(new IntValue(path(name), defaultValue, text, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            Predicate<Object> check = v -> v instanceof List<?> list && list.stream().allMatch(elementValidator);
            return add(new ConfigValue<>(path(name), defaultValue, String.join("\n", comment), check));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), sectionComments);
        }
    }

    public static class ConfigValue<T> {
        public final List<String> path;
        public final T defaultValue;
        public final String comment;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        public T get() {
            return value == null ? defaultValue : value;
        }

        /** Takes a value read from the file; a missing or invalid one leaves the default. */
        @SuppressWarnings("unchecked")
        public void load(Object read) {
            // An out-of-range int also falls back to the default here, while Forge's range
            // correction clamps it to the nearer bound.
            value = read != null && validator.test(read) ? (T) read : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment) {
            super(path, defaultValue, comment, v -> v instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment, v -> v instanceof Integer i && i >= min && i <= max);
        }
    }
}
