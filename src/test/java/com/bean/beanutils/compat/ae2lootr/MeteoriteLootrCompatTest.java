/*
 * Places meteorites into an in-memory world and checks what ends up at the origin. The generated
 * sky chest should be replaced by a tile whose customInventory holds the loot. It should stay a
 * TileSkyChest with 0 or 28 stacks, in a blacklisted dimension, for a chest placed by hand, or
 * when the option is disabled.
 */
package com.bean.beanutils.compat.ae2lootr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.block.storage.BlockSkyChest;
import appeng.tile.storage.TileSkyChest;
import appeng.worldgen.MeteoritePlacer;
import appeng.worldgen.meteorite.IMeteoriteWorld;

import com.bean.beanutils.HostRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.common.config.Configuration;
import noobanidus.mods.lootr.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class MeteoriteLootrCompatTest {
    private static final BlockPos POS = new BlockPos(0, 0, 0);
    /**
     * Each tile removal spawns an item entity first, so an empty entity list after conversion
     * shows the removal path was not taken.
     */
    private final World world = new World(null, new WorldProvider()) {
        @Override public void func_175713_t(BlockPos pos) {
            func_72838_d(new EntityItem(this, 0.5, 0, 0.5, ItemStack.field_190927_a)); // the chest's drops
            super.func_175713_t(pos);
        }
    };

    /**
     * Places a meteorite at 0, 0, 0 holding the given number of stone stacks, and returns whatever
     * tile is at the origin afterwards.
     */
    private Object meteor(int stacks) {
        new MeteoritePlacer(Collections.nCopies(stacks, new ItemStack(Blocks.field_150348_b))).placeMeteorite(() -> world, 0, 0, 0);
        return world.func_175625_s(POS);
    }

    @Test
    public void naturalChestsBecomeLootr() throws Exception {
        Object tile = meteor(2);
        Field inventory = tile.getClass().getDeclaredField("customInventory");
        inventory.setAccessible(true);
        // The two stones fill the first two slots and the third is empty, so items are copied in
        // order.
        assertEquals("[1xminecraft:stone@0, 1xminecraft:stone@0, 1xair@0]", ((List<?>) inventory.get(tile)).subList(0, 3).toString());
        assertTrue(world.field_72996_f.isEmpty());
        assertTrue(meteor(0) instanceof TileSkyChest && meteor(28) instanceof TileSkyChest);
        world.field_73011_w.setDimension(-1);
        // Lootr's blacklist is a static array, and it is reset in finally so later tests are
        // unaffected.
        ConfigManager.DIMENSION_BLACKLIST = new int[] {-1};
        try {
            assertTrue(meteor(2) instanceof TileSkyChest);
        } finally {
            ConfigManager.DIMENSION_BLACKLIST = new int[0];
        }
    }

    @Test
    public void playerPlacedChestsAndTheOptionOffAreLeftAlone() throws Exception {
        // A chest set by hand, with an item inside, is passed straight to the converter and must
        // remain the same tile object.
        world.func_180501_a(POS, new BlockSkyChest().func_176223_P(), 3);
        TileSkyChest placed = new TileSkyChest();
        placed.getInternalInventory().setStackInSlot(0, new ItemStack(Blocks.field_150348_b));
        world.func_175690_a(POS, placed);
        MeteoriteLootrCompat.convertGeneratedChest((IMeteoriteWorld) () -> world, 0, 0, 0);
        assertSame(placed, world.func_175625_s(POS));
        File file = File.createTempFile("lootr", ".cfg");
        // This disables the ae2 meteorite lootr category. Afterwards, configure is reset with an
        // empty temp file.
        Files.write(file.toPath(), Arrays.asList("\"ae2 meteorite lootr\" {", "B:enabled=false", "}"));
        try {
            MeteoriteLootrCompat.configure(new Configuration(file));
            assertTrue(meteor(2) instanceof TileSkyChest);
        } finally {
            MeteoriteLootrCompat.configure(new Configuration(File.createTempFile("lootr", ".cfg")));
        }
    }
}
