/*
 * Reads and writes the CraftLockTwo per-player variables through reflection, so this mod can use
 * them without a compile-time dependency on that mod. resolve looks up the capability handle, the
 * PlayerVariables fields and the sync method once and caches them in static fields. Each public
 * accessor calls it, takes the variables object from the entity's capability, and reads or writes
 * one field. When any step fails, readers return a fallback (a flag default, -1 or null) and
 * writers log a warning and do nothing, so callers must treat those values as "unknown".
 */
package com.brilero.skillbuild.compat;

import com.brilero.skillbuild.SkillBuild;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;

/**
 * Acesso por reflexao as variaveis do CraftLockTwo. Se a versao do CraftLockTwo mudar os
 * nomes, loga um aviso e devolve valores padrao, sem derrubar o jogo.
 */
public final class CraftLockAccess {

    /**
     * Fully qualified name of the variables holder; the nested PlayerVariables class is found by
     * appending "$PlayerVariables", the binary name Java gives nested classes.
     */
    private static final String VARIABLES_CLASS = "net.mcreator.craftlocktwo.network.CraftlocktwoModVariables";

    /**
     * Set before the lookup runs, so a failed lookup is tried only once per class load and later
     * calls reuse whatever was cached.
     */
    private static boolean resolved;
    /**
     * Capability handle read from the static PLAYER_VARIABLES_CAPABILITY field; every accessor
     * checks it first and takes its fallback path when it is null.
     */
    private static Capability<?> capability;
    private static Field weaponField;
    private static Field posField;
    private static Field desarmesField;
    private static Field soccerModeField;
    private static Field gkField;
    private static Field auraR;
    private static Field auraG;
    private static Field auraB;
    private static Method syncMethod;

    private CraftLockAccess() {
    }

    /**
     * Synchronized so concurrent first calls cannot run the lookup twice or see half-filled
     * fields; after the first run it returns at once.
     */
    private static synchronized void resolve() {
        if (resolved) {
            return;
        }
        resolved = true;
        try {
            Class<?> variables = Class.forName(VARIABLES_CLASS, false, CraftLockAccess.class.getClassLoader());
            // get(null) because the field is static; a value of another type raises
            // ClassCastException, which the catch below also handles.
            capability = (Capability<?>) variables.getField("PLAYER_VARIABLES_CAPABILITY").get(null);

            Class<?> playerVariables = Class.forName(VARIABLES_CLASS + "$PlayerVariables", false,
                    CraftLockAccess.class.getClassLoader());
            weaponField = playerVariables.getField("Weapon");
            posField = playerVariables.getField("PlayerPos");
            desarmesField = playerVariables.getField("desarmes");
            soccerModeField = playerVariables.getField("SoccerMode");
            gkField = playerVariables.getField("Gk");
            // Cor da aura (double 0-1).
            auraR = playerVariables.getField("AuraR");
            auraG = playerVariables.getField("AuraG");
            auraB = playerVariables.getField("AuraB");
            // Looked up with Entity as its only parameter, matching the invoke call in setAura
            // that passes the entity.
            syncMethod = playerVariables.getMethod("syncPlayerVariables", Entity.class);
        } catch (ReflectiveOperationException | ClassCastException e) {
            SkillBuild.LOGGER.warn("Nao foi possivel ler as variaveis do CraftLockTwo; "
                    + "o HUD vai desenhar so os slots trocados", e);
            // Nulling capability is enough to disable every accessor, because each one returns its
            // fallback when capability is null.
            capability = null;
            weaponField = null;
            posField = null;
            auraR = null;
        }
    }

    /** true quando o jogador esta em modo futebol; true tambem quando nao da para ler. */
    public static boolean isSoccerMode(Entity entity) {
        // An unreadable value counts as soccer mode on, while goalkeeper mode below defaults to
        // off.
        return readFlag(entity, soccerModeField, true);
    }

    /** true quando o jogador esta no modo goleiro. */
    public static boolean isGoalkeeperMode(Entity entity) {
        return readFlag(entity, gkField, false);
    }

    /**
     * Returns fallback when the entity, capability or field is missing, when the entity has no
     * variables attached, or when reading throws; a non-boolean field makes getBoolean throw
     * IllegalArgumentException, which is a RuntimeException and is caught here.
     */
    private static boolean readFlag(Entity entity, Field field, boolean fallback) {
        resolve();
        if (entity == null || capability == null || field == null) {
            return fallback;
        }
        try {
            Object variables = entity.getCapability(capability).orElse(null);
            if (variables == null) {
                return fallback;
            }
            return field.getBoolean(variables);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return fallback;
        }
    }

    /** Desarmes do jogador do CraftLockTwo; -1 quando a capability nao esta disponivel. */
    public static double desarmesOf(Entity entity) {
        // -1 separates "unavailable" from a real count of 0, so callers should check for a
        // negative value before using the result.
        resolve();
        if (entity == null || capability == null || desarmesField == null) {
            return -1;
        }
        try {
            Object variables = entity.getCapability(capability).orElse(null);
            return variables == null ? -1 : desarmesField.getDouble(variables);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }

    /**
     * Escreve AuraR/G/B (0-1) nas variaveis do CraftLockTwo e sincroniza.
     */
    public static void setAura(Entity entity, float r, float g, float b) {
        resolve();
        if (entity == null || capability == null || auraR == null) {
            return;
        }
        try {
            Object variables = entity.getCapability(capability).orElse(null);
            if (variables == null) {
                return;
            }
            // Each channel is clamped before writing, e.g. r = 1.4 is stored as 1.0 and g = -0.2
            // as 0.0.
            auraR.setDouble(variables, clamp(r));
            auraG.setDouble(variables, clamp(g));
            auraB.setDouble(variables, clamp(b));
            // sync propaga as novas cores da aura.
            syncMethod.invoke(variables, entity);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Failures, including one thrown by the sync call, are logged and not rethrown, so
            // callers get no signal.
            SkillBuild.LOGGER.warn("Nao foi possivel trocar a cor da aura", e);
        }
    }

    private static double clamp(float value) {
        return Math.max(0.0, Math.min(1.0, value));
    }

    /** Escreve o PlayerPos do CraftLockTwo. */
    public static void setPlayerPos(Entity entity, String position) {
        // No sync call follows this write, unlike setAura.
        resolve();
        if (entity == null || capability == null || posField == null) {
            return;
        }
        try {
            Object variables = entity.getCapability(capability).orElse(null);
            if (variables != null) {
                posField.set(variables, position);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            SkillBuild.LOGGER.warn("Nao foi possivel escrever PlayerPos no CraftLockTwo", e);
        }
    }

    /** Nome da arma no slot, ou null quando o slot esta vazio/None. */
    public static String weaponOf(Entity entity) {
        resolve();
        if (entity == null || capability == null || weaponField == null) {
            return null;
        }
        try {
            Object variables = entity.getCapability(capability).orElse(null);
            if (variables == null) {
                return null;
            }
            Object value = weaponField.get(variables);
            // Non-String values, the empty string and the literal "None" all map to null, so
            // callers check a single "no weapon" value.
            if (!(value instanceof String name) || name.isEmpty() || "None".equals(name)) {
                return null;
            }
            return name;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
