/*
 * Registers the skillbuild command for sources that pass the requires predicate. The bare form
 * opens the admin panel on the caller's client. The dar form hands a skill to a chosen player.
 * openPanel snapshots the names of the players online on the server and sends them in an
 * OpenAdminScreen packet, and the panel works from that list. give only resolves the target and
 * the sender, then leaves checking, chat messages and the result to SkillBuild.grantSkill. Skill
 * suggestions list the ids of SkillRegistry.available().
 */
package com.brilero.skillbuild.command;

import com.brilero.skillbuild.SkillBuild;
import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

/**
 * Comandos OP de skills:
 * <ul>
 *   <li>{@code /skillbuild} - abre o painel de admin com os jogadores online.</li>
 *   <li>{@code /skillbuild dar <jogador> <skill>} - envia uma skill para o jogador escolher o slot.</li>
 * </ul>
 */
public final class SkillBuildCommand {

    private SkillBuildCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("skillbuild")
                .requires(src -> src.m_6761_(2))
                .executes(SkillBuildCommand::openPanel)
                .then(Commands.m_82127_("dar")
                        .then(Commands.m_82129_("jogador", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("skill", StringArgumentType.word())
                                        .suggests((ctx, b) -> SharedSuggestionProvider.m_82970_(
                                                SkillRegistry.available().stream().map(SkillEntry::id).toList(), b))
                                        .executes(SkillBuildCommand::give)))));
    }

    /**
     * The name list is built once, when the command runs, so players who log in after the panel
     * opens are not in it.
     */
    private static int openPanel(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        List<String> names = new ArrayList<>();
        for (ServerPlayer online : ctx.getSource().m_81377_().m_6846_().m_11314_()) {
            names.add(online.m_36316_().getName());
        }
        SkillBuildNetwork.toPlayer(player, new SkillBuildNetwork.OpenAdminScreen(names));
        return 1;
    }

    /** grantSkill sends its own messages; the console runs it with no sender. */
    private static int give(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        // The pattern-matching instanceof gives null for any source whose entity is not a
        // ServerPlayer, including a source with no entity at all.
        ServerPlayer sender = ctx.getSource().m_81373_() instanceof ServerPlayer player ? player : null;
        // grantSkill's boolean becomes the command result, 1 on success and 0 on refusal.
        return SkillBuild.grantSkill(sender, target, StringArgumentType.getString(ctx, "skill")) ? 1 : 0;
    }
}
