// Stand-in for Forge's ForgeHooks: block breaking strength and the harvest-tool rule.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class ForgeHooks {
    public static float blockStrength(IBlockState state, EntityPlayer player, World world, BlockPos pos) {
        float hardness = state.func_177230_c().func_176195_g(state, world, pos);
        if (hardness < 0.0F) return 0.0F;
        return player.getDigSpeed(state, pos) / hardness / (canHarvestBlock(state.func_177230_c(), player, world, pos) ? 30F : 100F);
    }

    public static boolean canHarvestBlock(Block block, EntityPlayer player, IBlockAccess world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        String tool = block.getHarvestTool(state);
        // Unlike Forge, no material check: no harvest tool allows, an empty hand refuses, and the
        // player is never asked.
        if (tool == null) return true;
        ItemStack stack = player.func_184614_ca();
        return !stack.func_190926_b() && stack.func_77973_b().getHarvestLevel(stack, tool, player, state) >= block.getHarvestLevel(state);
    }
}
