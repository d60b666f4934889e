// Stand-in for Forge's FluidUtil: pours a bucket of fluid into the world as its block.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FluidUtil {
    public static FluidActionResult tryPlaceFluid(EntityPlayer player, World world, BlockPos pos, ItemStack container, FluidStack resource) {
        Block block = resource == null ? null : resource.getFluid().getBlock();
        // Fills only air; Forge also replaces non-solid blocks and drains the container.
        if (block == null || resource.amount < 1000 || world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) {
            return FluidActionResult.FAILURE;
        }
        return new FluidActionResult(world.func_175656_a(pos, block.func_176223_P()));
    }
}
