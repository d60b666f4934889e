// Stand-in for Farmer's Future Delight's WaterloggedPlantFluid: a plant's fluid turns it to stone beside a different fluid.
package xy177.farmersfuturedelight.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import xy177.farmersfuturedelight.api.WaterloggedBlockApi;

public class WaterloggedPlantFluid {
    public static boolean tryMixFluidNeighbors(World world, BlockPos pos, IBlockState state, Fluid fluid) {
        for (int side = 0; side < 4; side++) {
            BlockPos near = pos.func_177982_a(side == 0 ? 1 : side == 1 ? -1 : 0, 0, side == 2 ? 1 : side == 3 ? -1 : 0);
            Block block = world.func_180495_p(near).func_177230_c();
            Fluid other = WaterloggedBlockApi.getContainedFluid(world, near);
            if (block instanceof BlockLiquid && block != fluid.getBlock() || other != null && other != fluid) {
                world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
                return true;
            }
        }
        return false;
    }
}
