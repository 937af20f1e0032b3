// Stand-in for Minecraft's EntityArgument.player(): a player's name, @s or @p.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        Entity self = source.m_81373_();
        List<ServerPlayer> players = source.m_81377_().m_6846_().m_11314_();
        ServerPlayer found = switch (selector) {
            case "@s" -> self instanceof ServerPlayer player ? player : null;
            // Without an entity source, @p finds nobody here, where Minecraft measures from the
            // source's position.
            case "@p" -> self == null ? null : players.stream()
                    .min(Comparator.comparingDouble(p -> p.m_20280_(self))).orElse(null);
            default -> source.m_81377_().m_6846_().m_11255_(selector);
        };
        if (found == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        // Only @s, @p and names of 1 to 16 characters are accepted; Minecraft also parses @a, @e,
        // @r and bracketed selector arguments.
        if (!name.matches("@[sp]|[A-Za-z0-9_]{1,16}")) {
            throw new CommandSyntaxException("Invalid name or selector: " + name);
        }
        return name;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof CommandSourceStack source) {
            return SharedSuggestionProvider.m_82970_(source.m_81377_().m_6846_().m_11314_().stream()
                    .map(p -> p.m_36316_().getName()).toList(), builder);
        }
        return builder.buildFuture();
    }
}
