// Stand-in for Brigadier's StringArgumentType: one word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public boolean isGreedy() {
        return greedy;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (greedy) {
            return reader.readRemaining();
        }
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        // Empty or disallowed words throw here; Brigadier's word() returns an empty word and stops
        // reading at the first disallowed character.
        if (word.isEmpty() || !word.matches("[0-9A-Za-z_\\-.+]+")) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Expected string");
        }
        return word;
    }
}
