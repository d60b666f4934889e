/*
 * Replaces two neighbour lookups inside WaterloggedPlantFluid.tryMixFluidNeighbors: the
 * block-state read and the contained-fluid query. When
 * WorldgenPerformanceConfig.preventFfdWaterloggingChunkLoads is set, a position that fails
 * world.func_175668_a(pos, false) gets a fixed answer instead of being read. With the flag off,
 * both redirects simply make the original calls. The fluid query goes through
 * WaterloggedBlockApiInvoker because the API class is targeted only by its name string.
 */
package com.bean.beanutils.mixin.ffd;

import com.bean.beanutils.config.WorldgenPerformanceConfig;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "xy177.farmersfuturedelight.common.block.WaterloggedPlantFluid", remap = false)
public abstract class MixinWaterloggedPlantFluid {
    @Redirect(
            method = "tryMixFluidNeighbors(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;Lnet/minecraftforge/fluids/Fluid;)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/World;func_180495_p(Lnet/minecraft/util/math/BlockPos;)Lnet/minecraft/block/state/IBlockState;",
                    remap = false
            ),
            require = 1,
            remap = false
    )
    private static IBlockState beanutils$getLoadedNeighborState(World world, BlockPos pos) {
        // Neighbours in unloaded chunks are treated as air so they are not loaded
        if (WorldgenPerformanceConfig.preventFfdWaterloggingChunkLoads && !world.func_175668_a(pos, false)) {
            return Blocks.field_150350_a.func_176223_P();
        }

        return world.func_180495_p(pos);
    }

    @Redirect(
            method = "tryMixFluidNeighbors(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;Lnet/minecraftforge/fluids/Fluid;)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lxy177/farmersfuturedelight/api/WaterloggedBlockApi;getContainedFluid(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/util/math/BlockPos;)Lnet/minecraftforge/fluids/Fluid;",
                    remap = false
            ),
            require = 1,
            remap = false
    )
    private static Fluid beanutils$getContainedFluidFromLoadedNeighbor(IBlockAccess access, BlockPos pos) {
        // The chunk check needs a World, so for any other IBlockAccess the query falls through
        // unchanged to the real API.
        if (WorldgenPerformanceConfig.preventFfdWaterloggingChunkLoads
                && access instanceof World
                && !((World) access).func_175668_a(pos, false)) {
            // An unloaded neighbour yields null here without getContainedFluid being called, in
            // parallel with the air state the block-state redirect returns.
            return null;
        }

        return WaterloggedBlockApiInvoker.beanutils$invokeGetContainedFluid(access, pos);
    }
}
