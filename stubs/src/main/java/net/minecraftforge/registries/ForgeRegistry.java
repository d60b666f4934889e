// Stand-in for Forge's ForgeRegistry: entries by name with numeric ids, iterable in id order.
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements Iterable<V> {
    private final Map<Integer, V> byId = new TreeMap<>();

    /**
     * Unlike Forge, this stub checks no registry name, so a null or repeated name is accepted;
     * only a taken id throws.
     */
    public V register(int id, V value) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Id " + id + " is taken");
        byId.put(id, value);
        return value;
    }

    public V register(V value) {
        int id = 256; // below are vanilla's ids
        while (byId.containsKey(id)) id++;
        return register(id, value);
    }

    public V getValue(ResourceLocation name) {
        for (V value : byId.values()) if (value.getRegistryName().equals(name)) return value;
        return null;
    }

    public V getValue(int id) { return byId.get(id); }

    public boolean containsKey(ResourceLocation name) { return getValue(name) != null; }

    public int getID(V value) {
        for (Map.Entry<Integer, V> entry : byId.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return -1;
    }

    public void remove(ResourceLocation name) { byId.values().remove(getValue(name)); }

    @Override public Iterator<V> iterator() { return byId.values().iterator(); }
}
