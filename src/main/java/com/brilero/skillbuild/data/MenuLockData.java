/*
 * Records which CraftLockTwo menus are locked as saved data, obtained through get with the server.
 * A static table maps each short key to the menu's full class name and a display label, and
 * keyOfMenuClass turns an opened menu class back into its key. isLocked and setLocked read and
 * change the set. It is written as a string list under "locked" and rebuilt by load.
 */
package com.brilero.skillbuild.data;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Quais menus do CraftLockTwo estao trancados; persiste no overworld.
 * Default = nada trancado.
 */
public class MenuLockData extends SavedData {

    private static final String FILE = "skillbuild_menulock";
    private static final String KEY = "locked";

    /** key -> { classe do menu MCreator, label pt-BR }. */
    private static final Map<String, String[]> MENUS = new LinkedHashMap<>();

    static {
        // Insertion order in the LinkedHashMap is the order keys() returns.
        put("principal", "MainMenuMenu", "Menu principal");
        put("loja", "EgoStoreMenu", "Loja de Ego");
        put("flux", "FluxMenuMenu", "Menu de Flux");
        put("talento", "TalentMenuMenu", "Menu de Talento");
        put("carreira", "CareerMenuMenu", "Menu de Carreira");
        put("evo_nagi", "NagiEvolutionMenu", "Evolucao Nagi");
        put("evo_prodigy", "ProdigyEvolutionMenu", "Evolucao Prodigy");
        put("evo_puzzle", "PuzzleEvolutionMenu", "Evolucao Puzzle");
    }

    private static void put(String key, String simpleClass, String label) {
        // Index 0 holds the full class name under the CraftLockTwo inventory package and index 1
        // the label; labelOf and keyOfMenuClass rely on these positions.
        MENUS.put(key, new String[]{"net.mcreator.craftlocktwo.world.inventory." + simpleClass, label});
    }

    public static Set<String> keys() {
        return MENUS.keySet();
    }

    public static String labelOf(String key) {
        // An unknown key is returned unchanged as its own label.
        String[] e = MENUS.get(key);
        return e == null ? key : e[1];
    }

    /** Chave do menu a partir da classe aberta (ex.: ...CareerMenuMenu -> "carreira"). */
    public static String keyOfMenuClass(String className) {
        // Linear scan with exact match, e.g.
        // "net.mcreator.craftlocktwo.world.inventory.CareerMenuMenu" gives "carreira"; any other
        // name gives null.
        for (Map.Entry<String, String[]> e : MENUS.entrySet()) {
            if (e.getValue()[0].equals(className)) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * LinkedHashSet keeps lock order and drops duplicates, so locking the same key twice stores it
     * once.
     */
    private final Set<String> locked = new LinkedHashSet<>();

    public static MenuLockData get(MinecraftServer server) {
        // Always uses the storage of one fixed level, so every dimension shares one lock set; the
        // storage builds the instance from FILE with load or creates an empty one with the
        // constructor.
        DimensionDataStorage storage = server.m_129880_(Level.f_46428_).m_8895_();
        return storage.m_164861_(MenuLockData::load, MenuLockData::new, FILE);
    }

    public static MenuLockData load(CompoundTag tag) {
        MenuLockData data = new MenuLockData();
        // 8 = tipo StringTag
        ListTag list = tag.m_128437_(KEY, 8);
        for (int i = 0; i < list.size(); i++) {
            // Keys are read back without being checked against MENUS, so unknown keys stay in the
            // set.
            data.locked.add(list.m_128778_(i));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (String key : locked) {
            list.add(StringTag.m_129297_(key));
        }
        tag.m_128365_(KEY, list);
        return tag;
    }

    public boolean isLocked(String key) {
        return locked.contains(key);
    }

    public void setLocked(String key, boolean locked) {
        // add and remove report whether the set changed, so m_77762_() runs only on a real change
        // and repeating the current state does nothing.
        boolean changed = locked ? this.locked.add(key) : this.locked.remove(key);
        if (changed) {
            m_77762_();
        }
    }

    /**
     * Returns the live set, so changes made through it skip the m_77762_() call in setLocked.
     */
    public Set<String> lockedKeys() {
        return locked;
    }
}
