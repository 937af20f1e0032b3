// Stand-in for Brigadier's command tree node: a literal (type null) or an argument of a type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;
    private SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public void setup(Command<S> command, Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean isArgument() {
        return type != null;
    }

    public boolean isGreedy() {
        return type instanceof StringArgumentType string && string.isGreedy();
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Adds a child; one of the same name takes the new command and children instead. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        node.children.values().forEach(existing::addChild);
    }

    /** Literals first, then arguments, each in the order registered. */
    public List<CommandNode<S>> sortedChildren() {
        // Every literal and then every argument is tried, with backtracking. Brigadier's
        // getRelevantNodes gives only the literal matching the next word, or else only the
        // arguments, so a matched literal never falls back to an argument there.
        List<CommandNode<S>> out = new ArrayList<>();
        children.values().stream().filter(c -> !c.isArgument()).forEach(out::add);
        children.values().stream().filter(CommandNode::isArgument).forEach(out::add);
        return out;
    }

    public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type == null) {
            if (!reader.readUnquotedString().equals(name)) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
            }
            return;
        }
        context.withArgument(name, type.parse(reader));
    }

    public List<String> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        try {
            if (type == null) {
                // Only the typed text is lowercased, so a name with capitals never matches;
                // Brigadier lowercases the literal too.
                return name.startsWith(builder.getRemaining().toLowerCase(Locale.ROOT)) ? List.of(name) : List.of();
            }
            return (suggestions != null ? suggestions.getSuggestions(context, builder)
                    : type.listSuggestions(context, builder)).join().getList();
        } catch (CommandSyntaxException e) {
            return List.of();
        }
    }
}
