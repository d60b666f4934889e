package com.bean.beanutils.mixin.depthsffd;

import com.bean.beanutils.compat.depthsffd.DepthsFfdMigration;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Converts a Depths chunk's Level tag before the chunk is read from it, and
 * marks it (reattaching archived sections) after a chunk is written to it.
 */
@Mixin(AnvilChunkLoader.class)
public abstract class MixinAnvilChunkLoader {

    /**
     * At HEAD the level tag is still untouched, so whatever migrateChunkNbt changes in it is what
     * the rest of the method builds the chunk from.
     */
    @Inject(method = {
                    "readChunkFromNBT(Lnet/minecraft/world/World;Lnet/minecraft/nbt/NBTTagCompound;)"
                            + "Lnet/minecraft/world/chunk/Chunk;",
                    "func_75823_a(Lnet/minecraft/world/World;Lnet/minecraft/nbt/NBTTagCompound;)"
                            + "Lnet/minecraft/world/chunk/Chunk;"},
            at = @At("HEAD"), remap = false)
    private void beanutils$migrateChunk(World world, NBTTagCompound level,
            CallbackInfoReturnable<Chunk> cir) {
        DepthsFfdMigration.migrateChunkNbt(world, level);
    }

    /**
     * At TAIL the method has already filled the tag, so the marking sees the full chunk data that
     * is about to be written.
     */
    @Inject(method = {
                    "writeChunkToNBT(Lnet/minecraft/world/chunk/Chunk;Lnet/minecraft/world/World;"
                            + "Lnet/minecraft/nbt/NBTTagCompound;)V",
                    "func_75820_a(Lnet/minecraft/world/chunk/Chunk;Lnet/minecraft/world/World;"
                            + "Lnet/minecraft/nbt/NBTTagCompound;)V"},
            at = @At("TAIL"), remap = false)
    private void beanutils$markChunk(Chunk chunk, World world, NBTTagCompound level,
            CallbackInfo ci) {
        DepthsFfdMigration.markChunkNbt(world, level);
    }
}
