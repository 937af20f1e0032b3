/*
 * Holds one skill's fixed metadata and, on first use, resolves the procedure's static execute
 * method into a cached MethodHandle. Both isAvailable and execute go through resolve, so whichever
 * is called first does the lookup and later calls reuse its result. Resolve also records which
 * known signature matched, and execute uses that index to choose how many arguments to pass.
 * Lookup failures are logged once and leave the skill permanently unavailable for this instance.
 */
package com.brilero.skillbuild.skill;

import com.brilero.skillbuild.SkillBuild;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * A single castable skill, pairing the UI metadata (name, icon, cooldown)
 * with the CraftLockTwo procedure that actually runs it.
 *
 * <p>The procedure is looked up lazily and reflectively; a missing class or an
 * {@code execute} method with none of the known signatures makes the skill
 * unavailable instead of failing.
 */
public final class SkillEntry {
    /**
     * The procedure name is appended to this prefix to build the class name, e.g. procedure "Foo"
     * loads net.mcreator.craftlocktwo.procedures.Foo.
     */
    private static final String PROCEDURE_PACKAGE = "net.mcreator.craftlocktwo.procedures.";

    private final String id;
    private final String displayName;
    private final String procedure;
    private final int nativeSlot;
    private final String sourceWeapon;
    private final int cooldownTicks;
    private final String texture;
    private final int textureHeight;
    private final int tile;

    /**
     * Set on the first resolve attempt whatever the outcome, so a failed lookup is never retried
     * and its warning is logged only once.
     */
    private boolean resolved;
    private MethodHandle handle;
    /**
     * Index into the signature list in resolve (0 to 2), written there and read by execute to pick
     * the matching invokeExact call.
     */
    private int form;

    SkillEntry(String id, String displayName, String procedure, int nativeSlot, String sourceWeapon, int cooldownTicks,
            String texture, int textureHeight, int tile) {
        this.id = id;
        this.displayName = displayName;
        this.procedure = procedure;
        this.nativeSlot = nativeSlot;
        this.sourceWeapon = sourceWeapon;
        this.cooldownTicks = cooldownTicks;
        this.texture = texture;
        this.textureHeight = textureHeight;
        this.tile = tile;
    }

    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public String procedure() {
        return procedure;
    }

    public int nativeSlot() {
        return nativeSlot;
    }

    public String sourceWeapon() {
        return sourceWeapon;
    }

    public int cooldownTicks() {
        return cooldownTicks;
    }

    public String texture() {
        return texture;
    }

    public int textureHeight() {
        return textureHeight;
    }

    public int tile() {
        return tile;
    }

    /**
     * An empty texture path means the skill has no icon texture.
     */
    public boolean hasTexture() {
        return !texture.isEmpty();
    }

    public boolean isAvailable() {
        return resolve() != null;
    }

    /**
     * Synchronized so concurrent first calls do a single lookup; every failure path returns with
     * handle still null.
     */
    private synchronized MethodHandle resolve() {
        if (resolved)
            return handle;
        resolved = true;
        Class<?> owner;
        try {
            // Passing false loads the class without running its static initializer; that only
            // happens when the procedure is first invoked.
            owner = Class.forName(PROCEDURE_PACKAGE + procedure, false,
                    SkillEntry.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            SkillBuild.LOGGER.warn("Skill '{}' ignorada: procedure {} nao existe nesta versao do CraftLockTwo",
                    id, procedure);
            return null;
        }
        // Known execute signatures; the index is kept in 'form' for the call.
        MethodType[] forms = {
                MethodType.methodType(void.class, LevelAccessor.class, double.class, double.class, double.class, Entity.class),
                MethodType.methodType(void.class, LevelAccessor.class, Entity.class),
                MethodType.methodType(void.class, Entity.class),
        };
        // Signatures are tried in order and the first match wins, so a class declaring several
        // resolves to the earliest one.
        for (int i = 0; i < forms.length; i++) {
            try {
                handle = MethodHandles.publicLookup().findStatic(owner, "execute", forms[i]);
                form = i;
                return handle;
            } catch (NoSuchMethodException e) {
                // try the next known signature
            } catch (IllegalAccessException e) {
                // An access failure stops the search at once instead of trying the remaining
                // signatures.
                SkillBuild.LOGGER.warn("Skill '{}' ignorada: {}#execute nao esta acessivel", id, procedure, e);
                return null;
            }
        }
        SkillBuild.LOGGER.warn("Skill '{}' ignorada: {}#execute nao tem nenhuma assinatura conhecida", id, procedure);
        return null;
    }

    /**
     * Runs the procedure with whichever signature it was resolved with.
     * Returns false if it is unavailable or threw.
     */
    public boolean execute(LevelAccessor level, double x, double y, double z, Entity entity) {
        MethodHandle method = resolve();
        if (method == null)
            return false;
        try {
            // invokeExact throws WrongMethodTypeException on any type mismatch, so each arm must
            // pass exactly the parameter types of the forms entry with the same index; reordering
            // that list breaks this pairing.
            switch (form) {
                case 0 -> method.invokeExact(level, x, y, z, entity);
                case 1 -> method.invokeExact(level, entity);
                default -> method.invokeExact(entity);
            }
            return true;
        } catch (Throwable t) {
            SkillBuild.LOGGER.error("Erro ao executar a skill '{}' ({})", id, procedure, t);
            return false;
        }
    }

    @Override
    public String toString() {
        return id;
    }
}
