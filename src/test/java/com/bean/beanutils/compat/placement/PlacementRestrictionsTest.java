package com.bean.beanutils.compat.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.apache.logging.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class PlacementRestrictionsTest {
    private final Item bucket = new Item().setRegistryName("forge", "bucketfilled");
    private final Block water = new Block();
    private final List<Object> errors = new ArrayList<>();
    private final Logger log = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getName().equals("error") && errors.add(args[1]));

    private boolean refused(int meta, String tag) throws Exception {
        World world = new World(null, null);
        ItemStack stack = new ItemStack(bucket, 1, meta);
        stack.func_77982_d(JsonToNBT.func_180713_a(tag));
        EntityPlayer player = new EntityPlayer(world);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        BlockPos pos = new BlockPos(0, 64, 0);
        boolean canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, pos, water.func_176223_P(), player, EnumHand.MAIN_HAND));
        FluidUtil.tryPlaceFluid(null, world, pos, stack, new FluidStack(new Fluid("water").setBlock(water), 1000));
        assertEquals(canceled, world.func_180495_p(pos).func_177230_c() != water);
        return canceled;
    }

    private void configure(String... lines) throws Exception {
        File file = File.createTempFile("placement", ".cfg");
        Files.write(file.toPath(), Arrays.asList(lines));
        PlacementRestrictions.configure(new Configuration(file), log);
    }

    @Test
    public void antimatterBucketIsNeitherPlacedNorPouredWhileWaterIs() throws Exception {
        assertTrue(refused(0, "{FluidName:\"blockfluidantimatter\",Amount:1000}"));
        assertFalse(refused(0, "{FluidName:\"water\"}"));
    }

    @Test
    public void configuredRules() throws Exception {
        try {
            configure("\"world placement restrictions\" {", "S:rules <", "forge:bucketfilled|3|{}", "no rule", ">", "}");
            assertTrue(refused(3, "{}"));
            assertFalse(refused(0, "{}"));
            assertFalse(refused(0, "{FluidName:\"blockfluidantimatter\"}"));
            assertEquals(1, errors.size());
            configure("\"world placement restrictions\" {", "B:enabled=false", "}");
            assertFalse(refused(0, "{FluidName:\"blockfluidantimatter\"}"));
        } finally {
            configure();
        }
    }
}
