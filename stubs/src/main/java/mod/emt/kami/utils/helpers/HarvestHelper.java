// Stand-in for KAMI: Reborn's HarvestHelper: area mining takes a block only where the player could break it.
package mod.emt.kami.utils.helpers;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public class HarvestHelper {
    public static boolean canHarvestBlock(World world, BlockPos pos, IBlockState state, EntityPlayer player, boolean checkHarvestLevel) {
        return ForgeHooks.blockStrength(state, player, world, pos) > 0.0F
                && (!checkHarvestLevel || ForgeHooks.canHarvestBlock(state.func_177230_c(), player, world, pos));
    }
}
