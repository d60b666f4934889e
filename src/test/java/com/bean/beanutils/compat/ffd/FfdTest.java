/*
 * Tests the behaviour of the mod's waterlogged plants, its liquid ticks and its world type when
 * run under HostRunner. Each test first checks the default outcome. It then turns off one static
 * switch in WorldgenPerformanceConfig and checks the other outcome. A finally block turns the
 * switch back on, so the next test starts from the defaults again. The shared WATER block is
 * reused by both liquid-tick cases.
 */
package com.bean.beanutils.compat.ffd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;
import com.bean.beanutils.config.WorldgenPerformanceConfig;

import java.lang.reflect.Field;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraftforge.fluids.Fluid;

import org.junit.Test;
import org.junit.runner.RunWith;

import xy177.farmersfuturedelight.api.WaterloggedBlockApi;
import xy177.farmersfuturedelight.common.block.WaterloggedPlantFluid;

@RunWith(HostRunner.class)
public class FfdTest {
    /**
     * One liquid block shared by every test, so comparisons against it hold across separate
     * worlds.
     */
    private static final BlockLiquid WATER = new BlockLiquid();

    @Test
    public void createWorldScreenOpensOnFfdCac() throws Exception {
        WorldType ffd = WorldType.func_77130_a("ffd_cac");
        int id = ffd.func_82747_f();
        // A freshly built create-world screen should start with its selected index on this type's
        // id.
        assertEquals(id, selectedIndex());
        // After func_77124_a(false) on the type, the screen falls back to index 0; the finally
        // block restores the flag so later screens are unaffected.
        ffd.func_77124_a(false);
        try {
            assertEquals(0, selectedIndex());
        } finally {
            ffd.func_77124_a(true);
        }
        // An empty slot at the type's id in the array also gives index 0; the slot is put back so
        // other tests still find the type.
        WorldType.field_77139_a[id] = null;
        try {
            assertEquals(0, selectedIndex());
        } finally {
            WorldType.field_77139_a[id] = ffd;
        }
    }

    /**
     * Builds a new screen on each call, so the index reflects the world types as they are at that
     * moment, and reads the private field by reflection.
     */
    private static int selectedIndex() throws Exception {
        Field field = GuiCreateWorld.class.getDeclaredField("field_146331_K");
        field.setAccessible(true);
        return field.getInt(new GuiCreateWorld(null));
    }

    @Test
    public void plantFluidMixingLeavesUnloadedNeighboursUnloaded() {
        // An anonymous block whose default state has WATERLOGGED set to true, used as the wet
        // plant and its neighbour.
        IBlockState wet = new Block() {{ func_180632_j(func_176223_P().func_177226_a(WaterloggedBlockApi.WATERLOGGED, true)); }}.func_176223_P();
        World world = new World(null, null);
        // x = 15 is the last column of chunk 0, so the neighbour at x = 16 lies in the next chunk,
        // and removing key 1L leaves that chunk unloaded.
        BlockPos plant = new BlockPos(15, 64, 0);
        Fluid lava = new Fluid("lava");
        world.func_175656_a(plant, wet);
        world.func_175656_a(new BlockPos(16, 64, 0), wet);
        world.loadedChunks.remove(1L);
        assertFalse(WaterloggedPlantFluid.tryMixFluidNeighbors(world, plant, wet, lava));
        assertFalse(world.loadedChunks.contains(1L));
        // With the guard off, the same call is expected to succeed.
        WorldgenPerformanceConfig.preventFfdWaterloggingChunkLoads = false;
        try {
            assertTrue(WaterloggedPlantFluid.tryMixFluidNeighbors(world, plant, wet, lava));
        } finally {
            WorldgenPerformanceConfig.preventFfdWaterloggingChunkLoads = true;
        }
        // Sets the wet state at the plant again and expects mixing to succeed with the guard back
        // on, after the earlier call made with it off.
        world.func_175656_a(plant, wet);
        assertTrue(WaterloggedPlantFluid.tryMixFluidNeighbors(world, plant, wet, lava));
    }

    @Test
    public void immediateLiquidTickQueuesNestedUpdates() {
        // Water ticked at y = 3 should place water at y = 2 and queue a tick there, but leave y =
        // 1 dry, so the nested update is deferred rather than run at once.
        World world = immediateTick(WATER);
        assertEquals(WATER, world.func_180495_p(new BlockPos(0, 2, 0)).func_177230_c());
        assertEquals(WATER, world.pendingTicks.get(new BlockPos(0, 2, 0)));
        assertFalse(world.func_180495_p(new BlockPos(0, 1, 0)).func_177230_c() == WATER);
        // A block whose tick forwards to WATER's tick with water's default state; ticking it
        // carries water all the way down to y = 0.
        Block spring = new Block() {
            @Override public void func_180650_b(World w, BlockPos pos, IBlockState state, Random random) {
                WATER.func_180650_b(w, pos, WATER.func_176223_P(), random);
            }
        };
        assertEquals(WATER, immediateTick(spring).func_180495_p(new BlockPos(0, 0, 0)).func_177230_c());
        // With deferral off, plain water also reaches y = 0 within the single immediate tick.
        WorldgenPerformanceConfig.deferFfdImmediateLiquidCascades = false;
        try {
            assertEquals(WATER, immediateTick(WATER).func_180495_p(new BlockPos(0, 0, 0)).func_177230_c());
        } finally {
            WorldgenPerformanceConfig.deferFfdImmediateLiquidCascades = true;
        }
    }

    /**
     * Runs one immediate tick of the block's default state at (0, 3, 0) in a new world, using that
     * world's own random.
     */
    private static World immediateTick(Block block) {
        World world = new World(null, null);
        world.func_189507_a(new BlockPos(0, 3, 0), block.func_176223_P(), world.field_73012_v);
        return world;
    }
}
