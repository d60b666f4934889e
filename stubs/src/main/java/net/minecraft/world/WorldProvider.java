// Stand-in for Minecraft 1.12.2's WorldProvider: the dimension a world belongs to.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public int getDimension() { return dimension; }

    public void setDimension(int dimension) { this.dimension = dimension; }
}
