// Stand-in for Brigadier's CommandDispatcher: registers command trees, parses lines against them,
// runs them and lists completion suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    /** A root literal registered again merges its children into the first one. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        StringReader reader = new StringReader(command);
        CommandSyntaxException[] error = {null};
        CommandContext<S> parsed = parseNodes(root, reader, context, error);
        return new ParseResults<>(parsed == null ? context : parsed, reader, error[0]);
    }

    /** Depth first, literals before arguments; returns the context of the first parse that reaches the end. */
    private CommandContext<S> parseNodes(CommandNode<S> node, StringReader reader, CommandContext<S> context,
            CommandSyntaxException[] error) {
        int start = reader.getCursor();
        for (CommandNode<S> child : node.sortedChildren()) {
            if (!child.canUse(context.getSource())) {
                continue;
            }
            reader.setCursor(start);
            CommandContext<S> next = context.copy();
            try {
                child.parse(reader, next);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                // Only one error is kept: the first, replaced by any later one from an argument
                // node. Brigadier keeps one per failed node, and its execute throws a kept one
                // only when there is exactly one.
                if (error[0] == null || child.isArgument()) {
                    error[0] = e;
                }
                continue;
            }
            next.withCommand(child.getCommand());
            if (!reader.canRead()) {
                return next;
            }
            reader.setCursor(reader.getCursor() + 1);
            CommandContext<S> deeper = parseNodes(child, reader, next, error);
            if (deeper != null) {
                return deeper;
            }
        }
        reader.setCursor(start);
        return null;
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            // Brigadier's own texts here are Unknown command and Incorrect argument for command;
            // this one is Minecraft's chat text.
            throw parse.error != null ? parse.error
                    : new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        if (parse.getContext().getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        return parse.getContext().getCommand().run(parse.getContext());
    }

    /** Completion suggestions for the word that ends the line (for a greedy argument, the rest of it). */
    public List<String> suggest(String command, S source) {
        // Brigadier instead offers getCompletionSuggestions, which takes ParseResults and gives a
        // future of Suggestions with text ranges.
        int start = command.lastIndexOf(' ') + 1;
        CommandNode<S> node = root;
        CommandContext<S> context = new CommandContext<>(source);
        StringReader reader = new StringReader(command);
        List<String> out = new ArrayList<>();
        while (node != null) {
            int at = reader.getCursor();
            CommandNode<S> next = null;
            CommandContext<S> nextContext = null;
            int after = 0;
            for (CommandNode<S> child : node.sortedChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (at == start || child.isGreedy()) {
                    out.addAll(child.listSuggestions(context, new SuggestionsBuilder(command, at)));
                    continue;
                }
                reader.setCursor(at);
                CommandContext<S> copy = context.copy();
                try {
                    child.parse(reader, copy);
                    if (next == null && reader.canRead() && reader.peek() == ' ') {
                        next = child;
                        nextContext = copy;
                        after = reader.getCursor() + 1;
                    }
                } catch (CommandSyntaxException ignored) {
                    // not this child
                }
            }
            if (at == start) {
                break;
            }
            node = next;
            context = nextContext;
            reader.setCursor(after);
        }
        return out;
    }
}
