package com.bean.beanutils.compat.ae2enhanced;

import static org.junit.Assert.assertEquals;

import com.bean.beanutils.HostRunner;
import com.github.aeddddd.ae2enhanced.event.ModEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class Ae2EnhancedHarvestDropsTest {
    @Test
    public void nullDropListIsSkippedAndANormalOneHandled() {
        ModEventHandler handler = new ModEventHandler();
        MinecraftForge.EVENT_BUS.register(handler);
        try {
            harvest(null);
            List<ItemStack> drops = new ArrayList<>(Arrays.asList(ItemStack.field_190927_a, new ItemStack(Blocks.field_150348_b)));
            assertEquals(1F, harvest(drops).getDropChance(), 0F);
            assertEquals("[1xminecraft:stone@0]", drops.toString());
        } finally {
            MinecraftForge.EVENT_BUS.unregister(handler);
        }
    }

    private static BlockEvent.HarvestDropsEvent harvest(List<ItemStack> drops) {
        BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(null, new BlockPos(0, 0, 0), Blocks.field_150348_b.func_176223_P(), 0, 0.5F, drops, null, false);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
