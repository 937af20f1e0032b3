/*
 * Triggers CraftLockTwo animations by building that mod's animation message through reflection and
 * sending it over that mod's packet channel. resolve caches the channel and the message
 * constructor on the first call. play then sends one message to the acting player and the same
 * message to the other players in that server level within 64 blocks. If resolution failed, play
 * returns silently and training continues without animation.
 */
package com.brilero.skillbuild.compat;

import com.brilero.skillbuild.SkillBuild;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Aciona as animacoes do CraftLockTwo via reflexao, enviando o pacote de animacao do mod.
 * Se a versao do CraftLockTwo mudar os nomes, logamos um aviso e o treino segue sem animacao.
 */
public final class CraftLockAnimations {

    private static final String MOD_CLASS = "net.mcreator.craftlocktwo.CraftlocktwoMod";
    private static final String MESSAGE_CLASS = "net.mcreator.craftlocktwo.procedures."
            + "SetupAnimationsProcedure$CraftlocktwoModAnimationMessage";

    private static boolean resolved;
    private static SimpleChannel channel;
    private static Constructor<?> messageConstructor;

    private CraftLockAnimations() {
    }

    /**
     * Returns whether sending is possible; the outcome of the first attempt is cached, so a failed
     * lookup is not retried.
     */
    private static synchronized boolean resolve() {
        if (resolved) {
            return channel != null;
        }
        resolved = true;
        try {
            ClassLoader loader = CraftLockAnimations.class.getClassLoader();
            Field handler = Class.forName(MOD_CLASS, false, loader).getField("PACKET_HANDLER");
            // A PACKET_HANDLER of another type raises ClassCastException, handled by the catch
            // below.
            channel = (SimpleChannel) handler.get(null);

            Class<?> message = Class.forName(MESSAGE_CLASS, false, loader);
            messageConstructor = message.getConstructor(Component.class, int.class);
            messageConstructor.setAccessible(true);
        } catch (ReflectiveOperationException | ClassCastException e) {
            SkillBuild.LOGGER.warn("Nao foi possivel usar as animacoes do CraftLockTwo; "
                    + "o treino vai rodar sem animacao", e);
            // Also clears a channel that was found when the message class or constructor was not,
            // so resolve never reports success while messageConstructor is null.
            channel = null;
        }
        return channel != null;
    }

    /**
     * Envia a animacao ao jogador e repassa o pacote pros outros jogadores a ate 64 blocos.
     */
    public static void play(ServerPlayer player, String animation) {
        if (player == null || !resolve()) {
            return;
        }
        try {
            // The message carries the animation name as a Component plus the int from
            // player.m_19879_(); the one instance is reused for every recipient.
            Object message = messageConstructor.newInstance(Component.m_237113_(animation), player.m_19879_());
            channel.sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            if (player.m_9236_() instanceof ServerLevel level) {
                for (ServerPlayer nearby : level.m_6907_()) {
                    // Skips the player, who already got the message above; the value is compared
                    // with 64 * 64 = 4096, so it is a squared distance and the radius is 64
                    // blocks.
                    if (nearby != player && nearby.m_20280_(player) < 64 * 64) {
                        channel.sendTo(message, nearby.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Send errors are logged with the animation name and not rethrown.
            SkillBuild.LOGGER.error("Falha ao tocar a animacao '{}'", animation, e);
        }
    }
}
