/*
 * Registers the /bloquear command, which switches and reports a server-wide training lock and
 * clears one player's training cooldown. Every handler fetches the same state through
 * TrainingLockData.get on the command source's server. set and clearCooldown change that state and
 * broadcast the result, while status only reads it.
 */
package com.brilero.skillbuild.command;

import com.brilero.skillbuild.data.TrainingLockData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Comandos OP do bloqueio de treino de stats do servidor.
 * Com o bloqueio ativo, jogadores comuns nao treinam; o OP segue treinando.
 *
 * <ul>
 *   <li>{@code /bloquear treino} - bloqueia os treinos (jogadores comuns).</li>
 *   <li>{@code /bloquear treino on | off} - liga/desliga.</li>
 *   <li>{@code /bloquear treino status} - mostra o estado atual.</li>
 *   <li>{@code /bloquear liberar <jogador>} - zera a espera de treino de um jogador.</li>
 * </ul>
 */
public final class TrainingLockCommand {

    private TrainingLockCommand() {}

    /**
     * The level-2 requires sits on the root literal, so every /bloquear branch needs it. Bare
     * "treino" and "treino on" both lock, and only "off" unlocks.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("bloquear")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("treino")
                        .executes(c -> set(c, true))
                        .then(Commands.m_82127_("on").executes(c -> set(c, true)))
                        .then(Commands.m_82127_("off").executes(c -> set(c, false)))
                        .then(Commands.m_82127_("status").executes(TrainingLockCommand::status)))
                .then(Commands.m_82127_("liberar")
                        .then(Commands.m_82129_("jogador", EntityArgument.m_91466_())
                                .executes(TrainingLockCommand::clearCooldown))));
    }

    /**
     * Stores the flag and announces it with the broadcast flag set, so setting the state it
     * already has still succeeds and announces again.
     */
    private static int set(CommandContext<CommandSourceStack> ctx, boolean locked) {
        TrainingLockData.get(ctx.getSource().m_81377_()).setLocked(locked);
        ctx.getSource().m_288197_(() -> Component.m_237113_(locked
                ? "Treino BLOQUEADO para jogadores comuns. OP continua treinando."
                : "Treino LIBERADO.").m_130940_(locked ? ChatFormatting.RED : ChatFormatting.GREEN), true);
        return 1;
    }

    /**
     * Read-only. The reply uses false, so only the caller sees it.
     */
    private static int status(CommandContext<CommandSourceStack> ctx) {
        boolean locked = TrainingLockData.get(ctx.getSource().m_81377_()).isLocked();
        ctx.getSource().m_288197_(() -> Component.m_237113_("Treino: ")
                .m_7220_(Component.m_237113_(locked ? "BLOQUEADO" : "LIBERADO")
                        .m_130940_(locked ? ChatFormatting.RED : ChatFormatting.GREEN)), false);
        return 1;
    }

    /**
     * Clears the cooldown stored under the target's id value. Both the operator, through the
     * broadcast, and the target, through a private message, are told.
     */
    private static int clearCooldown(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        TrainingLockData data = TrainingLockData.get(ctx.getSource().m_81377_());
        data.clearCooldown(target.m_20148_());
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                target.m_36316_().getName() + " pode treinar de novo agora.")
                .m_130940_(ChatFormatting.GREEN), true);
        target.m_213846_(Component.m_237113_("Sua espera de treino foi zerada.")
                .m_130940_(ChatFormatting.GREEN));
        return 1;
    }
}
