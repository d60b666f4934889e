// Stand-in for Forge's Fluid: a named fluid, optionally with its block.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;

public class Fluid {
    protected final String fluidName;
    protected Block block;

    public Fluid(String name) { fluidName = name; }

    public String getName() { return fluidName; }

    public Fluid setBlock(Block block) {
        this.block = block;
        return this;
    }

    public Block getBlock() { return block; }
}
