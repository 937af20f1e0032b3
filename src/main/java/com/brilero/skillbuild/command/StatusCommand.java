/*
 * Registers the /ficha, /treinar, /posicao and /editarstatus commands on a Brigadier dispatcher
 * and implements their handlers. Most handlers read their arguments from the context, fetch the
 * player's PlayerStats, then print it or change it. After a change they push the new sheet to the
 * player's client with SkillBuildNetwork.sendStats. Setting a status value also runs
 * StatsHandler.applyModifiers, so the attribute bonus follows the new number. Handlers return 1 on
 * success and 0 when the player has no stats or the input is rejected.
 */
package com.brilero.skillbuild.command;

import com.brilero.skillbuild.compat.CraftLockAccess;
import com.brilero.skillbuild.data.PlayerStats;
import com.brilero.skillbuild.event.StatsHandler;
import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Comandos do sistema RPG-futebol:
 * <ul>
 *   <li>{@code /ficha} - abre a tela grafica de status (qualquer um).</li>
 *   <li>{@code /ficha <jogador>} - mostra a ficha de outro jogador (OP).</li>
 *   <li>{@code /ficha <jogador> set_tp <quantidade>} - zera/fixa os pontos de treino (OP).</li>
 *   <li>{@code /ficha <jogador> set_skills <0-3>} - quantos slots de skill o jogador pode usar (OP).</li>
 *   <li>{@code /ficha <jogador> set_potencial <0-100>} - define o potencial (OP).</li>
 *   <li>{@code /ficha <jogador> set_status <STAT> <0-100>} - define um status especifico (OP).</li>
 * </ul>
 */
public final class StatusCommand {

    private StatusCommand() {}

    /**
     * Must be called with the server's dispatcher before any of these commands exist. All command
     * trees are built here, and each tree routes to one static handler below.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // Built once from the enum, in declaration order, and shared by the set_status and
        // /editarstatus suggestion providers.
        List<String> statNames = new ArrayList<>();
        for (PlayerStats.Stat s : PlayerStats.Stat.values()) statNames.add(s.name());

        // The level-2 requires sits on the "jogador" node, so it gates that node and every
        // subcommand under it. Bare /ficha stays open to anyone. Brigadier rejects numbers outside
        // each IntegerArgumentType range before a handler runs: set_tp takes 0..100000, set_skills
        // 0..3, and set_potencial and set_status take 0..MAX_VALUE.
        d.register(Commands.m_82127_("ficha")
                .executes(StatusCommand::openScreen)
                .then(Commands.m_82129_("jogador", EntityArgument.m_91466_())
                        .requires(src -> src.m_6761_(2))
                        .executes(ctx -> show(ctx, EntityArgument.m_91474_(ctx, "jogador")))
                        .then(Commands.m_82127_("set_tp")
                                .then(Commands.m_82129_("quantidade", IntegerArgumentType.integer(0, 100000))
                                        .executes(StatusCommand::setTp)))
                        .then(Commands.m_82127_("set_skills")
                                .then(Commands.m_82129_("quantidade", IntegerArgumentType.integer(0, 3))
                                        .executes(StatusCommand::setMaxSkills)))
                        .then(Commands.m_82127_("set_potencial")
                                .then(Commands.m_82129_("valor", IntegerArgumentType.integer(0, PlayerStats.MAX_VALUE))
                                        .executes(StatusCommand::setPotential)))
                        .then(Commands.m_82127_("set_status")
                                .then(Commands.m_82129_("status", StringArgumentType.word())
                                        .suggests((ctx, b) -> SharedSuggestionProvider.m_82970_(statNames, b))
                                        .then(Commands.m_82129_("valor", IntegerArgumentType.integer(0, PlayerStats.MAX_VALUE))
                                                .executes(StatusCommand::setStat))))));

        // Takes no arguments. Each call toggles training on or off for the caller.
        d.register(Commands.m_82127_("treinar")
                .executes(StatusCommand::train));

        // /posicao: ve e define a posicao do jogador.
        d.register(Commands.m_82127_("posicao")
                .executes(StatusCommand::listPositions)
                .then(Commands.m_82129_("posicao", StringArgumentType.word())
                        .suggests((c, b) -> SharedSuggestionProvider.m_82967_(PlayerStats.POSITIONS, b))
                        .executes(StatusCommand::setPosition)));

        // /editarstatus <jogador|@p> <tp|potencial|STATUS> <numero>: edita os status
        // manualmente. Aceita qualquer jogador online; ao definir um status, o bonus
        // de atributo e recalculado na hora.
        d.register(Commands.m_82127_("editarstatus")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("jogador", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("campo", StringArgumentType.word())
                                .suggests((ctx, b) -> {
                                    // Copies statNames instead of adding to it, because this
                                    // lambda runs on every suggestion request and would otherwise
                                    // grow the shared list each time. The "valor" argument below
                                    // caps every field at 99, including tp and potencial, which
                                    // /ficha allows higher.
                                    List<String> fields = new ArrayList<>(statNames);
                                    fields.add("tp");
                                    fields.add("potencial");
                                    return SharedSuggestionProvider.m_82970_(fields, b);
                                })
                                .then(Commands.m_82129_("valor", IntegerArgumentType.integer(0, 99))
                                        .executes(StatusCommand::edit)))));
    }

    /**
     * Changes nothing. It only sends the caller's current stats through SkillBuildNetwork.
     */
    private static int openScreen(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        SkillBuildNetwork.sendStats(player);
        return 1;
    }

    /**
     * Prints a header with name, position and overall, then one line per stat in enum order, then
     * a footer with training points, potential and skill slots. Each message uses false, so it
     * goes only to the command source. It returns 0 without any message when the target has no
     * stats.
     */
    private static int show(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        PlayerStats s = PlayerStats.of(target);
        if (s == null) return 0;
        String name = target.m_36316_().getName();
        ctx.getSource().m_288197_(() -> Component.m_237113_(name + "  |  ")
                .m_7220_(Component.m_237113_(s.position()).m_130940_(ChatFormatting.AQUA))
                .m_7220_(Component.m_237113_("  |  Overall ")).m_7220_(Component.m_237113_(String.valueOf(s.overall())).m_130940_(ChatFormatting.GOLD))
                .m_130940_(ChatFormatting.WHITE), false);
        for (PlayerStats.Stat st : PlayerStats.Stat.values()) {
            int v = s.get(st);
            // The colour follows the value: 85 is green, 75 is yellow because it is at least 60
            // but under 80, and 40 is gray.
            ChatFormatting c = v >= 80 ? ChatFormatting.GREEN : v >= 60 ? ChatFormatting.YELLOW : ChatFormatting.GRAY;
            ctx.getSource().m_288197_(() -> Component.m_237113_("  " + st.name() + " ")
                    .m_7220_(Component.m_237113_(st.label()).m_130940_(ChatFormatting.DARK_GRAY))
                    .m_7220_(Component.m_237113_("  " + v).m_130940_(c)), false);
        }
        ctx.getSource().m_288197_(() -> Component.m_237113_("  Pontos de treino: ")
                .m_7220_(Component.m_237113_(String.valueOf(s.trainingPoints())).m_130940_(ChatFormatting.DARK_AQUA))
                .m_7220_(Component.m_237113_("   Potencial: "))
                .m_7220_(Component.m_237113_(String.valueOf(s.potential())).m_130940_(ChatFormatting.LIGHT_PURPLE))
                .m_7220_(Component.m_237113_("   Slots de skill: "))
                .m_7220_(Component.m_237113_(String.valueOf(s.maxSkills())).m_130940_(ChatFormatting.AQUA)), false);
        return 1;
    }

    /**
     * Replaces the training-point count, so it can also reset it to zero, rather than adding to
     * it. Unlike setStat it does not recompute attribute modifiers. The confirmation uses true,
     * the broadcast flag, while the target gets its own private notice.
     */
    private static int setTp(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        int q = IntegerArgumentType.getInteger(ctx, "quantidade");
        PlayerStats s = PlayerStats.of(target);
        if (s == null) return 0;
        s.setTrainingPoints(q);
        SkillBuildNetwork.sendStats(target);
        ctx.getSource().m_288197_(() -> Component.m_237113_(target.m_36316_().getName()
                + " agora tem " + q + " ponto(s) de treino.").m_130940_(ChatFormatting.GREEN), true);
        target.m_213846_(Component.m_237113_("Seus pontos de treino foram definidos para " + q + ".")
                .m_130940_(ChatFormatting.DARK_AQUA));
        return 1;
    }

    private static int setPotential(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        int v = IntegerArgumentType.getInteger(ctx, "valor");
        PlayerStats s = PlayerStats.of(target);
        if (s == null) return 0;
        s.setPotential(v);
        SkillBuildNetwork.sendStats(target);
        ctx.getSource().m_288197_(() -> Component.m_237113_(target.m_36316_().getName()
                + ": potencial = " + v).m_130940_(ChatFormatting.GREEN), true);
        target.m_213846_(Component.m_237113_("Seu potencial agora e " + v + ".")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        return 1;
    }

    /**
     * The stats lookup and the name lookup both happen before the check. A missing stats object
     * and an unknown name therefore give the same "unknown status" error and return 0.
     */
    private static int setStat(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        String raw = StringArgumentType.getString(ctx, "status");
        int v = IntegerArgumentType.getInteger(ctx, "valor");
        PlayerStats s = PlayerStats.of(target);
        PlayerStats.Stat st = PlayerStats.Stat.byName(raw);
        if (s == null || st == null) {
            ctx.getSource().m_81352_(Component.m_237113_("Status desconhecido: " + raw + ". Use PAC, SHO, PAS, DRI, DEF ou PHY."));
            return 0;
        }
        // The value is stored, modifiers are recomputed from it, and only then is the sheet sent
        // to the client.
        s.set(st, v);
        StatsHandler.applyModifiers(target);
        SkillBuildNetwork.sendStats(target);
        ctx.getSource().m_288197_(() -> Component.m_237113_(target.m_36316_().getName()
                + ": " + st.name() + " = " + v).m_130940_(ChatFormatting.GREEN), true);
        return 1;
    }

    /**
     * Stores the slot count from 0..3 without recomputing modifiers and without messaging the
     * target, unlike setTp.
     */
    private static int setMaxSkills(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        int v = IntegerArgumentType.getInteger(ctx, "quantidade");
        PlayerStats s = PlayerStats.of(target);
        if (s == null) return 0;
        s.setMaxSkills(v);
        SkillBuildNetwork.sendStats(target);
        ctx.getSource().m_288197_(() -> Component.m_237113_(target.m_36316_().getName()
                + " pode usar " + v + " slot(s) de skill.").m_130940_(ChatFormatting.GREEN), true);
        return 1;
    }

    /**
     * If training is already running, a second call stops it through stopTraining with a null
     * second argument and reports success.
     */
    private static int train(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        // /treinar alterna: se o treino ja esta ativo, chamar de novo encerra.
        if (StatsHandler.isTraining(player)) {
            StatsHandler.stopTraining(player, null);
            return 1;
        }
        // A null result means training started; any other string is shown to the caller as the
        // error and the command returns 0.
        String err = StatsHandler.startTraining(player);
        if (err != null) {
            ctx.getSource().m_81352_(Component.m_237113_(err));
            return 0;
        }
        return 1;
    }

    /**
     * Shows "?" instead of failing when the caller has no stats, and always returns 1.
     */
    private static int listPositions(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        PlayerStats s = PlayerStats.of(player);
        String cur = s == null ? "?" : s.position();
        ctx.getSource().m_288197_(() -> Component.m_237113_("Sua posicao: ")
                .m_7220_(Component.m_237113_(cur).m_130940_(ChatFormatting.AQUA))
                .m_7220_(Component.m_237113_("  (opcoes: " + String.join(", ", PlayerStats.POSITIONS) + ")")
                        .m_130940_(ChatFormatting.DARK_GRAY)), false);
        return 1;
    }

    private static int setPosition(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        PlayerStats s = PlayerStats.of(player);
        String want = StringArgumentType.getString(ctx, "posicao");
        // The null check runs first, so setPosition is only called on an existing sheet. A false
        // result from it means the name was refused, and nothing else is updated.
        if (s == null || !s.setPosition(want)) {
            ctx.getSource().m_81352_(Component.m_237113_("Posicao invalida. Use: " + String.join(", ", PlayerStats.POSITIONS)));
            return 0;
        }
        // Re-aplica o craft-lock e atualiza a tela.
        CraftLockAccess.setPlayerPos(player, s.position());
        SkillBuildNetwork.sendStats(player);
        ctx.getSource().m_288197_(() -> Component.m_237113_("Posicao definida: ")
                .m_7220_(Component.m_237113_(s.position()).m_130940_(ChatFormatting.AQUA))
                .m_7220_(Component.m_237113_("  (Overall agora: " + s.overall() + ")").m_130940_(ChatFormatting.GOLD)), false);
        return 1;
    }

    /**
     * A single editor for any status, tp or potencial, where the field is picked by name at run
     * time. Every field shares the 0..99 range enforced by the argument.
     */
    private static int edit(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");
        String campo = StringArgumentType.getString(ctx, "campo");
        int v = IntegerArgumentType.getInteger(ctx, "valor");
        PlayerStats s = PlayerStats.of(target);
        if (s == null) return 0;

        String label;
        PlayerStats.Stat st = PlayerStats.Stat.byName(campo);
        // Status names are checked first, then "tp", then "potencial", both of the latter ignoring
        // case. The label only feeds the confirmation text.
        if (st != null) { s.set(st, v); label = st.name(); }
        else if ("tp".equalsIgnoreCase(campo)) { s.setTrainingPoints(v); label = "pontos de treino"; }
        else if ("potencial".equalsIgnoreCase(campo)) { s.setPotential(v); label = "potencial"; }
        else {
            ctx.getSource().m_81352_(Component.m_237113_("Campo desconhecido: " + campo));
            return 0;
        }

        // Runs for every field, not just statuses, so after editing tp or potencial the modifiers
        // are recomputed anyway.
        StatsHandler.applyModifiers(target);
        SkillBuildNetwork.sendStats(target);
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                target.m_36316_().getName() + ": " + label + " = " + v)
                .m_130940_(ChatFormatting.GREEN), true);
        return 1;
    }
}
