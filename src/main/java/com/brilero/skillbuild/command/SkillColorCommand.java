/*
 * Lets any player set the effect colour of one of their own skill slots; the command has no
 * requires filter. The colour text is parsed by SkillColors.parse into float RGB, turned into a
 * hex string by toHex, and stored in the player's PlayerSkillSlots. The slot state is then synced
 * to the client. The reply names the preset when the stored hex matches one, and otherwise shows
 * #hex.
 */
package com.brilero.skillbuild.command;

import com.brilero.skillbuild.data.PlayerSkillSlots;
import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.skill.SkillColors;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /skillcor <slot> <cor>} - cor dos efeitos da skill do slot (qualquer um, nos proprios
 * slots): nome de uma cor pronta ou hex RRGGBB / #RRGGBB.
 */
public final class SkillColorCommand {

    private SkillColorCommand() {}

    /**
     * The slot argument is bounded to 1..SLOT_COUNT, so Brigadier refuses an out-of-range slot
     * before setColor runs. With three slots, 4 gives Integer must not be more than 3, found 4.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // greedyString so that "#RRGGBB" parses.
        d.register(Commands.m_82127_("skillcor")
                .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, PlayerSkillSlots.SLOT_COUNT))
                        .then(Commands.m_82129_("cor", StringArgumentType.greedyString())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82970_(SkillColors.names(), b))
                                .executes(SkillColorCommand::setColor))));
    }

    private static int setColor(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        int slot = IntegerArgumentType.getInteger(ctx, "slot");
        String raw = StringArgumentType.getString(ctx, "cor");
        float[] color = SkillColors.parse(raw);
        PlayerSkillSlots slots = PlayerSkillSlots.of(player);
        // The colour is checked before slots, so invalid text always gets the preset list and the
        // hex hint. A null slots record then returns 0 with no message.
        if (color == null) {
            ctx.getSource().m_81352_(Component.m_237113_("Cor invalida: " + raw + ". Use "
                    + String.join(", ", SkillColors.names()) + " ou hex RRGGBB."));
            return 0;
        }
        if (slots == null) return 0;
        // The hex is rebuilt from the parsed floats rather than stored raw, so input is
        // normalised: azul is stored as 1A59F2 and #FF8000 as FF8000, as SkillColorCommandTest
        // shows.
        String hex = SkillColors.toHex(color);
        slots.setColor(slot, hex);
        // The sync comes after setColor so that ClientSlots.colorOf on the client reads the new
        // hex.
        SkillBuildNetwork.syncTo(player);
        // nameOf maps the stored hex back to a preset name, so azul echoes as azul, while FF8000
        // matches no preset and echoes as #FF8000.
        String name = SkillColors.nameOf(hex);
        ctx.getSource().m_288197_(() -> Component.m_237113_("Cor do slot " + slot + ": ")
                .m_7220_(Component.m_237113_(name != null ? name : "#" + hex).m_130940_(ChatFormatting.AQUA)), false);
        return 1;
    }
}
