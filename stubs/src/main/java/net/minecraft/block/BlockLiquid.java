// Stand-in for Minecraft 1.12.2's BlockLiquid: flows into the air below it and schedules a tick there.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockLiquid extends Block {
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
        BlockPos below = pos.func_177982_a(0, -1, 0);
        if (below.func_177956_o() >= 0 && world.func_180495_p(below).func_177230_c() == Blocks.field_150350_a) {
            world.func_180501_a(below, state, 2);
            world.func_175684_a(below, this, 5);
        }
    }
}
