// Stand-in for Minecraft 1.12.2's Block: a registry entry with a default state, hardness and a tick hook.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.StateImplementation;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    protected float field_149782_v;
    private String harvestTool;
    private int harvestLevel;
    private IBlockState field_176228_M = new StateImplementation(this, new LinkedHashMap<>());

    public static int func_149682_b(Block block) { return ForgeRegistries.BLOCKS.getID(block); }

    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return func_149682_b(block) + (block.func_176201_c(state) << 12);
    }

    public int func_176201_c(IBlockState state) {
        if (!state.func_177227_a().isEmpty()) throw new IllegalArgumentException("No metadata for " + state);
        return 0;
    }

    public final IBlockState func_176223_P() { return field_176228_M; }

    protected final void func_180632_j(IBlockState state) { field_176228_M = state; }

    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        return this;
    }

    public void setHarvestLevel(String tool, int level) {
        harvestTool = tool;
        harvestLevel = level;
    }

    public String getHarvestTool(IBlockState state) { return harvestTool; }

    public int getHarvestLevel(IBlockState state) { return harvestLevel; }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
    }

    /**
     * Always null here; Forge's version creates the tile entity when the block implements
     * ITileEntityProvider.
     */
    public TileEntity createTileEntity(World world, IBlockState state) { return null; }
}
