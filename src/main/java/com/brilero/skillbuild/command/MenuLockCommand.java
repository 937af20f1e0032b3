/*
 * Registers the menulock command tree. A bare call lists every key from MenuLockData.keys() with
 * its label and its locked state, and a key followed by on or off stores a new state. Both
 * handlers fetch the MenuLockData of the source's server on each call, so the command itself keeps
 * no state. Suggestions for the menu word come from the same keys() list that set checks against,
 * so every suggested word is accepted.
 */
package com.brilero.skillbuild.command;

import com.brilero.skillbuild.data.MenuLockData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Comandos OP da trava de menus do CraftLockTwo:
 * <ul>
 *   <li>{@code /menulock} - lista cada menu e se esta travado.</li>
 *   <li>{@code /menulock <menu> on | off} - trava/libera o menu para jogadores comuns.</li>
 * </ul>
 */
public final class MenuLockCommand {

    private MenuLockCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // The requires predicate sits on the root literal, so a source that fails it can run
        // neither the listing nor on/off. In MenuLockCommandTest, Bob (level 0) gets Unknown or
        // incomplete command.
        d.register(Commands.m_82127_("menulock")
                .requires(src -> src.m_6761_(2))
                .executes(MenuLockCommand::list)
                .then(Commands.m_82129_("menu", StringArgumentType.word())
                        .suggests((c, b) -> SharedSuggestionProvider.m_82970_(MenuLockData.keys(), b))
                        .then(Commands.m_82127_("on").executes(c -> set(c, true)))
                        .then(Commands.m_82127_("off").executes(c -> set(c, false)))));
    }

    /**
     * Sends one chat line per key, in keys() order, red when locked and green when free, for
     * example carreira (Menu de Carreira): travado. Returns 1 even if keys() is empty.
     */
    private static int list(CommandContext<CommandSourceStack> ctx) {
        MenuLockData data = MenuLockData.get(ctx.getSource().m_81377_());
        for (String key : MenuLockData.keys()) {
            boolean locked = data.isLocked(key);
            ctx.getSource().m_288197_(() -> Component.m_237113_(key + " (" + MenuLockData.labelOf(key) + "): ")
                    .m_7220_(Component.m_237113_(locked ? "travado" : "liberado")
                            .m_130940_(locked ? ChatFormatting.RED : ChatFormatting.GREEN)), false);
        }
        return 1;
    }

    /**
     * The key must be checked here because StringArgumentType.word() accepts any single word, not
     * only the suggested ones.
     */
    private static int set(CommandContext<CommandSourceStack> ctx, boolean locked) {
        String key = StringArgumentType.getString(ctx, "menu");
        // For an unknown key it replies with the whole keys() list joined by commas and returns 0
        // before any saved data is touched.
        if (!MenuLockData.keys().contains(key)) {
            ctx.getSource().m_81352_(Component.m_237113_("Menu desconhecido: " + key + ". Use: "
                    + String.join(", ", MenuLockData.keys())));
            return 0;
        }
        // The lookup goes through the server's MenuLockData, so the new state is seen by the next
        // list call and by the menu checks.
        MenuLockData.get(ctx.getSource().m_81377_()).setLocked(key, locked);
        ctx.getSource().m_288197_(() -> Component.m_237113_(MenuLockData.labelOf(key)
                + (locked ? " travado." : " liberado.")).m_130940_(locked ? ChatFormatting.RED : ChatFormatting.GREEN), true);
        return 1;
    }
}
