package com.bean.beanutils.compat.ffd;

import com.bean.beanutils.config.WorldgenPerformanceConfig;

import java.lang.reflect.Field;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

/**
 * Ticks liquids with the world's immediate-update flag cleared, so updates
 * they request while it is set are scheduled instead of run immediately.
 *
 * <p>The flag is restored after the tick. Non-liquid blocks, or ticks while
 * the flag is already cleared or the option is disabled, run unchanged.</p>
 */
public final class FFDImmediateLiquidTickGuard {
    private static final Field IMMEDIATE_UPDATES = ReflectionHelper.findField(
            World.class, "field_72999_e", "scheduledUpdatesAreImmediate", "d");

    private FFDImmediateLiquidTickGuard() {
    }

    public static void updateBlockTick(Block block, World world, BlockPos pos, IBlockState state, Random random) {
        if (!WorldgenPerformanceConfig.deferFfdImmediateLiquidCascades || !(block instanceof BlockLiquid)) {
            block.func_180650_b(world, pos, state, random);
            return;
        }

        if (!getImmediateUpdates(world)) {
            block.func_180650_b(world, pos, state, random);
            return;
        }

        // This liquid tick itself still runs now; block updates requested from
        // it are demoted to ordinary scheduled block ticks.
        setImmediateUpdates(world, false);
        try {
            block.func_180650_b(world, pos, state, random);
        } finally {
            setImmediateUpdates(world, true);
        }
    }

    private static boolean getImmediateUpdates(World world) {
        try {
            return IMMEDIATE_UPDATES.getBoolean(world);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Could not read World's immediate-update flag", exception);
        }
    }

    private static void setImmediateUpdates(World world, boolean value) {
        try {
            IMMEDIATE_UPDATES.setBoolean(world, value);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Could not change World's immediate-update flag", exception);
        }
    }
}
