// Stand-in for Minecraft 1.12.2's IProperty: a named block-state property.
package net.minecraft.block.properties;

public interface IProperty<T extends Comparable<T>> {
    String func_177701_a();
}
