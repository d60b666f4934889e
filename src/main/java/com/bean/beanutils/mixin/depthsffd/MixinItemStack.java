/*
 * Lets DepthsFfdMigration edit each compound an ItemStack is read from, before the read happens.
 */
package com.bean.beanutils.mixin.depthsffd;

import com.bean.beanutils.compat.depthsffd.DepthsFfdMigration;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rewrites a Depths item id in stack NBT before the stack reads its id.
 */
@Mixin(ItemStack.class)
public abstract class MixinItemStack {

    /**
     * The handler returns nothing, so migrateItemStackNbt can only change the compound in place
     * for the constructor to read.
     */
    @Inject(method = "<init>(Lnet/minecraft/nbt/NBTTagCompound;)V",
            at = @At("HEAD"), remap = false)
    private static void beanutils$migrateItemStack(NBTTagCompound compound,
            CallbackInfo ci) {
        DepthsFfdMigration.migrateItemStackNbt(compound);
    }
}
