/*
 * Exposes WaterloggedBlockApi.getContainedFluid as a static call this code can compile against,
 * and Mixin supplies a body that forwards to the target.
 */
package com.bean.beanutils.mixin.ffd;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fluids.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Invoker;

@Pseudo
@Mixin(targets = "xy177.farmersfuturedelight.api.WaterloggedBlockApi", remap = false)
public interface WaterloggedBlockApiInvoker {
    @Invoker(value = "getContainedFluid", remap = false)
    static Fluid beanutils$invokeGetContainedFluid(IBlockAccess access, BlockPos pos) {
        // This body is reached only if the invoker was never applied, for example when the target
        // class is absent.
        throw new AssertionError("Mixin accessor was not applied");
    }
}
