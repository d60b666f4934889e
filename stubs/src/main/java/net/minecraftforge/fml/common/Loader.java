// Stand-in for Forge's Loader: answers which mods are loaded (the host fills the set before constructing mods).
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private static final Set<String> loadedMods = new HashSet<>();

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modid) {
        return loadedMods.contains(modid);
    }
}
