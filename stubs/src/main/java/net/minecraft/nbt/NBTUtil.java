// Stand-in for Minecraft 1.12.2's NBTUtil: partial tag comparison.
package net.minecraft.nbt;

public final class NBTUtil {
    /** True when every tag of the pattern is in the actual tag; with lists, each pattern element matches some element. */
    public static boolean func_181123_a(NBTBase pattern, NBTBase actual, boolean compareTagList) {
        if (pattern == actual || pattern == null) return true;
        if (actual == null || !pattern.getClass().equals(actual.getClass())) return false;
        if (pattern instanceof NBTTagCompound) {
            NBTTagCompound p = (NBTTagCompound) pattern, a = (NBTTagCompound) actual;
            for (String key : p.func_150296_c()) {
                if (!func_181123_a(p.func_74781_a(key), a.func_74781_a(key), compareTagList)) return false;
            }
            return true;
        }
        if (pattern instanceof NBTTagList && compareTagList) {
            NBTTagList p = (NBTTagList) pattern, a = (NBTTagList) actual;
            for (int i = 0; i < p.func_74745_c(); i++) {
                boolean found = false;
                for (int j = 0; j < a.func_74745_c() && !found; j++) {
                    found = func_181123_a(p.func_179238_g(i), a.func_179238_g(j), true);
                }
                if (!found) return false;
            }
            return true;
        }
        return pattern.equals(actual);
    }
}
