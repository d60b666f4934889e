// Stand-in for Minecraft 1.12.2's BlockStateContainer.StateImplementation: a block and its property values, compared by value.
package net.minecraft.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class StateImplementation implements IBlockState {
    private final Block block;
    private final Map<IProperty<?>, Comparable<?>> values;

    public StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    @Override public Block func_177230_c() { return block; }

    @Override public Collection<IProperty<?>> func_177227_a() { return values.keySet(); }

    @SuppressWarnings("unchecked")
    @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.func_177701_a());
        return (T) values.get(property);
    }

    /**
     * Accepts any property or value and builds a new state; the game throws for ones the block
     * lacks and reuses one shared instance per state.
     */
    @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
        Map<IProperty<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new StateImplementation(block, copy);
    }

    @Override public boolean equals(Object o) {
        return o instanceof StateImplementation && ((StateImplementation) o).block == block && ((StateImplementation) o).values.equals(values);
    }

    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override public String toString() { return block.getRegistryName() + values.toString(); }
}
