// Stand-in for Minecraft's Commands: the dispatcher, and running a command line as Forge does.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** Parses the line, posts CommandEvent and runs what the event leaves; errors go to the source. */
    public int performCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        CommandEvent event = new CommandEvent(dispatcher.parse(line, source));
        MinecraftForge.EVENT_BUS.post(event);
        ParseResults<CommandSourceStack> parse = event.getParseResults();
        // The command runs even if the event was cancelled, where Forge skips execution of a
        // cancelled CommandEvent.
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            parse.getContext().getSource().m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
