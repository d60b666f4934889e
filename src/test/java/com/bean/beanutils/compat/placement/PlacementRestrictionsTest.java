/*
 * Tests that PlacementRestrictions stops both block placement and fluid pouring from a
 * forge:bucketfilled item whose meta and NBT match a rule. It also checks that rules and the
 * on/off switch are read from a config file. configure() rewrites a temporary config and reloads
 * it. The finally block reloads an empty category so the defaults return for later tests.
 */
package com.bean.beanutils.compat.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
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

import org.apache.logging.log4j.LogManager;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class PlacementRestrictionsTest {
    /**
     * NBT for a full bucket of blockfluidantimatter, the case that the default rule is expected to
     * block.
     */
    private static final String ANTIMATTER = "{FluidName:\"blockfluidantimatter\",Amount:1000}";

    /**
     * Builds a forge:bucketfilled stack with the given meta, its tag parsed from the JSON-style
     * NBT text.
     */
    private static ItemStack bucket(int meta, String tag) throws Exception {
        ItemStack bucket = new ItemStack(new Item().setRegistryName("forge", "bucketfilled"), 1, meta);
        bucket.func_77982_d(JsonToNBT.func_180713_a(tag));
        return bucket;
    }

    /**
     * Tries to pour 1000 of a water fluid from the bucket at the origin of a new world with no
     * player. The result is true when the block there did not become water, meaning the pour was
     * stopped.
     */
    private static boolean refused(int meta, String tag) throws Exception {
        World world = new World(null, null);
        ItemStack bucket = bucket(meta, tag);
        Block water = new Block();
        BlockPos pos = new BlockPos(0, 0, 0);
        FluidUtil.tryPlaceFluid(null, world, pos, bucket, new FluidStack(new Fluid("water").setBlock(water), 1000));
        return world.func_180495_p(pos).func_177230_c() != water;
    }

    /**
     * Wraps the given lines in the "world placement restrictions" category of a fresh temp file.
     * With no lines the category is empty, which restores the defaults.
     */
    private static void configure(String... lines) throws Exception {
        File file = File.createTempFile("placement", ".cfg");
        Files.write(file.toPath(), Arrays.asList("\"world placement restrictions\" {", String.join("\n", lines), "}"));
        PlacementRestrictions.configure(new Configuration(file), LogManager.getLogger("beanutils"));
    }

    @Test
    public void defaultRuleStopsPlacingTheBucket() throws Exception {
        EntityPlayer player = new EntityPlayer(null);
        for (String tag : new String[] {ANTIMATTER, "{FluidName:\"water\"}"}) {
            player.func_184611_a(EnumHand.MAIN_HAND, bucket(0, tag));
            // post returns true when a listener cancels the event, so only the antimatter bucket
            // may cancel it; the == comparison works because the loop yields the same constant.
            assertEquals(tag == ANTIMATTER, MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(null,
                    new BlockPos(0, 0, 0), Blocks.field_150348_b.func_176223_P(), player, EnumHand.MAIN_HAND)));
        }
    }

    @Test
    public void rulesStopPouring() throws Exception {
        // Under the defaults, antimatter is refused and water is not.
        assertTrue(refused(0, ANTIMATTER));
        assertFalse(refused(0, "{FluidName:\"water\"}"));
        try {
            // A configured list replaces the default rule: meta 3 with an empty tag is now refused
            // and antimatter is allowed, and the malformed "bad" entry does not stop the valid one
            // from applying.
            configure("S:rules <", "forge:bucketfilled|3|{}", "bad", ">");
            assertTrue(refused(3, "{}") && !refused(0, ANTIMATTER));
            // With enabled=false and no rules listed, nothing is refused, not even antimatter.
            configure("B:enabled=false");
            assertFalse(refused(0, ANTIMATTER));
        } finally {
            configure();
        }
    }
}
