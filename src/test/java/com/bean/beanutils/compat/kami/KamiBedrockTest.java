package com.bean.beanutils.compat.kami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;
import com.bean.beanutils.config.KamiBedrockConfig;

import java.util.ArrayList;
import java.util.List;

import mod.emt.kami.utils.helpers.HarvestHelper;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class KamiBedrockTest {
    private final World world = new World(new WorldInfo(new NBTTagCompound()), new WorldProvider());
    private final BlockPos pos = new BlockPos(0, 1, 0);
    private final IBlockState bedrock = Blocks.field_150357_h.func_176223_P();
    private final EntityPlayer player = new EntityPlayer(world);

    @Test
    public void onlyTheAwakenedPickaxeBreaksBedrockAndAreaMiningSkipsIt() {
        world.func_175656_a(pos, bedrock);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("kami", "awakened_ichorium_pickaxe"))));
        assertEquals(player.getDigSpeed(bedrock, pos) / KamiBedrockConfig.bedrockHardness / 30F, ForgeHooks.blockStrength(bedrock, player, world, pos), 0F);
        assertTrue(ForgeHooks.canHarvestBlock(Blocks.field_150357_h, player, world, pos));
        assertEquals("[1xminecraft:bedrock@0]", breakBlock());
        assertFalse(HarvestHelper.canHarvestBlock(world, pos, bedrock, player, true));
        KamiBedrockConfig.breaksBedrock = false;
        try {
            assertEquals(0F, ForgeHooks.blockStrength(bedrock, player, world, pos), 0F);
            assertEquals("[1xminecraft:stone@0]", breakBlock());
        } finally {
            KamiBedrockConfig.breaksBedrock = true;
        }
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150348_b));
        assertEquals(0F, ForgeHooks.blockStrength(bedrock, player, world, pos), 0F);
        assertFalse(ForgeHooks.canHarvestBlock(Blocks.field_150357_h, player, world, pos));
        assertEquals("[1xminecraft:stone@0]", breakBlock());
    }

    // What breaking the block posts, with a drop list the block made (a stand-in stone).
    private String breakBlock() {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(Blocks.field_150348_b));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(world, pos, bedrock, 0, 0.5F, drops, player, false));
        return drops.toString();
    }
}
