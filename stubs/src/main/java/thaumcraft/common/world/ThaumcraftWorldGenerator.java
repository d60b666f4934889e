// Stand-in for Thaumcraft's ThaumcraftWorldGenerator: greatwood and silverwood trunks planted near a chunk.
package thaumcraft.common.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class ThaumcraftWorldGenerator {
    private static final IBlockState LOG = new Block().func_176223_P();

    /**
     * This stub places one log at height 64, where Thaumcraft grows a whole greatwood tree.
     */
    public static boolean generateGreatwood(World world, Random random, int chunkX, int chunkZ) {
        int x = chunkX * 16 + 8 + MathHelper.func_76136_a(random, -4, 4);
        return world.func_175656_a(new BlockPos(x, 64, chunkZ * 16 + 8 + MathHelper.func_76136_a(random, -4, 4)), LOG);
    }

    public static boolean generateSilverwood(World world, Random random, int chunkX, int chunkZ) {
        int x = chunkX * 16 + 8 + MathHelper.func_76136_a(random, -6, 6);
        return world.func_175656_a(new BlockPos(x, 64, chunkZ * 16 + 8 + MathHelper.func_76136_a(random, -6, 6)), LOG);
    }
}
