/*
 * Tests the world-generation patches by recording the flag and position of every block set in a
 * stub world. world() clears the shared flags map, so each check sees only the last world built.
 * The TAIGA test compares flag values with its switch on and off. The placement test checks, for
 * 20 seeds, where a meteor, a greatwood and a silverwood land relative to the chunk at (0, 0).
 */
package com.bean.beanutils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;
import com.sosnitzka.taiga.util.Generator;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

import thaumcraft.common.world.ThaumcraftWorldGenerator;

@RunWith(HostRunner.class)
public class WorldgenTest {
    private static final IBlockState ORE = Blocks.field_150348_b.func_176223_P();
    /**
     * Position to flag of the latest set at that position; shared by world(), taigaFlags and
     * placedWithin.
     */
    private final Map<BlockPos, Integer> flags = new HashMap<>();

    // A fresh world recording the flags of each block set.
    private World world() {
        // Clearing here means a call to world() discards anything an earlier world recorded.
        flags.clear();
        return new World(null, null) {
            @Override public boolean func_180501_a(BlockPos pos, IBlockState state, int flag) {
                flags.put(pos, flag);
                return super.func_180501_a(pos, state, flag);
            }
        };
    }

    /**
     * Runs all three TAIGA generators with seed 1 at chunk origin (0, 0) and returns the distinct
     * flags they used.
     */
    private HashSet<Integer> taigaFlags() {
        World world = world();
        IBlockState air = Blocks.field_150350_a.func_176223_P();
        Random random = new Random(1);
        Generator.generateMeteor(ORE, ORE, random, 0, 0, world, 30);
        // Air is the only replaceable state, so in the empty world the descent stops at the first
        // air block below y = 64.
        Generator.generateOreDescending(Collections.singletonList(air), ORE, random, 0, 0, world, 2, 0, 64);
        Generator.generateOreStoneVariant(ORE, air, random, 0, 0, world, 2);
        return new HashSet<>(flags.values());
    }

    @Test
    public void taigaPlacesWithoutNeighbourUpdatesUnlessOff() {
        // By default every TAIGA set uses flag 18; with the switch off every set uses 3.
        assertEquals(Collections.singleton(18), taigaFlags());
        WorldgenPerformanceConfig.preventTaigaCascadingChunkLoads = false;
        try {
            assertEquals(Collections.singleton(3), taigaFlags());
        } finally {
            WorldgenPerformanceConfig.preventTaigaCascadingChunkLoads = true;
        }
    }

    /**
     * Checks one recorded position, the first the map yields, with x and z both in [min, max]; for
     * example (7, 30, 9) passes for 5..10 because 7 ≥ 5 and 9 ≤ 10.
     */
    private boolean placedWithin(int min, int max) {
        BlockPos pos = flags.keySet().iterator().next();
        return Math.min(pos.func_177958_n(), pos.func_177952_p()) >= min && Math.max(pos.func_177958_n(), pos.func_177952_p()) <= max;
    }

    @Test
    public void meteorsAndTreesStayInThePopulatedArea() {
        for (int seed = 0; seed < 20; seed++) {
            // Each generator gets its own fresh world, so flags hold only that generator's blocks
            // when checked.
            Generator.generateMeteor(ORE, ORE, new Random(seed), 0, 0, world(), 30);
            assertTrue(placedWithin(5, 10));
            ThaumcraftWorldGenerator.generateGreatwood(world(), new Random(seed), 0, 0);
            assertTrue(placedWithin(11, 19));
            ThaumcraftWorldGenerator.generateSilverwood(world(), new Random(seed), 0, 0);
            Random expected = new Random(seed);
            // The silverwood sets exactly one block, at y = 64, with x and z drawn from a fresh
            // Random with the same seed as 2 + nextInt(13), which gives 2..14.
            assertEquals(Collections.singleton(new BlockPos(2 + expected.nextInt(13), 64, 2 + expected.nextInt(13))), flags.keySet());
        }
    }

    @Test
    public void depthsMinimumYComesBackPerDimension() {
        // Dimension 0 reports a minimum y of -64 and dimension -1 reports 0.
        assertEquals(-64, DepthsHeightAccess.getMinY(0));
        assertEquals(0, DepthsHeightAccess.getMinY(-1));
    }
}
