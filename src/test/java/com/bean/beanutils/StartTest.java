/*
 * Checks startup under the booted host. The coremod's transformer must be installed. The early
 * plugin and the mod's own late plugin must each decide per mixin config from the given set of
 * present mods. The generated config file must hold each option and be read back by preInit. The
 * bedrock drop handler must be registered only while kami is loaded. Tests that change shared
 * state (the config file, Loader's loaded mod set, bus listeners) restore it in finally blocks, so
 * later tests see the booted state.
 */
package com.bean.beanutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.compat.depthsffd.DepthsMigrationWorldInfo;
import com.bean.beanutils.config.KamiBedrockConfig;

import dev.pridavex.memory.ResourcePathPlugin;
import dev.pridavex.memory.ResourcePathTransformer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraft.world.storage.WorldInfo;

import org.apache.logging.log4j.LogManager;
import org.junit.Test;
import org.junit.runner.RunWith;

import zone.rong.mixinbooter.Context;

@RunWith(HostRunner.class)
public class StartTest {
    /**
     * Wraps mixins.beanutils.<config>.json and the given mod ids in a Context. For example,
     * queued(plugin, "hbm_ffd", "hbm") asks about mixins.beanutils.hbm_ffd.json with only hbm
     * present.
     */
    private static boolean queued(ResourcePathPlugin plugin, String config, String... mods) {
        return plugin.shouldMixinConfigQueue(new Context("mixins.beanutils." + config + ".json", new HashSet<>(Arrays.asList(mods))));
    }

    @Test
    public void coremodRegistersTransformerAndItsQueuedMixinsApply() {
        assertTrue(Launch.classLoader.getTransformers().stream().anyMatch(t -> t instanceof ResourcePathTransformer));
        // depthsupdate is absent from the host, so the depthsffd config is queued and WorldInfo is mixed.
        assertTrue(new WorldInfo(new NBTTagCompound()) instanceof DepthsMigrationWorldInfo);
    }

    @Test
    public void earlyConfigsFollowModPresence() {
        ResourcePathPlugin plugin = new ResourcePathPlugin();
        // placement is expected to be queued even with an empty mod set.
        assertTrue(queued(plugin, "placement"));
        assertFalse(queued(plugin, "ffd_performance", "kami"));
        assertTrue(queued(plugin, "ffd_world_type", "farmers_future_delight"));
        // The expected rules: hbm_ffd needs both hbm and farmers_future_delight; depthsffd needs
        // farmers_future_delight and no depthsupdate; toolprogression is refused with an empty
        // set.
        assertFalse(queued(plugin, "kami", "hbm"));
        assertFalse(queued(plugin, "hbm_ffd", "hbm"));
        assertTrue(queued(plugin, "hbm_ffd", "hbm", "farmers_future_delight"));
        assertFalse(queued(plugin, "toolprogression"));
        assertTrue(queued(plugin, "depthsffd", "farmers_future_delight"));
        assertFalse(queued(plugin, "depthsffd", "farmers_future_delight", "depthsupdate"));
    }

    @Test
    public void lateConfigsFollowModPresence() {
        // Late configs are answered by the mod class itself, not by the coremod plugin.
        BeanUtils mod = new BeanUtils();
        assertFalse(mod.shouldMixinConfigQueue(new Context("mixins.beanutils.ae2lootr.json", new HashSet<>(Arrays.asList("lootr")))));
        assertTrue(mod.shouldMixinConfigQueue(new Context("mixins.beanutils.taiga.json", new HashSet<>(Arrays.asList("taiga")))));
        assertFalse(mod.shouldMixinConfigQueue(new Context("mixins.beanutils.expandedevents.json", new HashSet<String>())));
    }

    @Test
    public void configFileHoldsEveryOptionAndIsReadBackOnTheNextStart() throws Exception {
        File file = new File(HostRunner.GAME_DIR, "config/beanutils.cfg");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Each string must appear verbatim. HostRunner deleted any older file before boot, so
        // these are the written defaults.
        for (String option : new String[] {"breaksBedrock=true", "bedrockHardness=50.0", "preventTaigaCascadingChunkLoads",
                "ae2 meteorite lootr", "rules <", "skipThaumcraftAspectTooltip", "normalChannels=28", "streamingChannels=4"}) {
            assertTrue(option, text.contains(option));
        }
        // Only bedrockHardness changes, so after preInit the static KamiBedrockConfig field shows
        // whether the file was read again.
        Files.write(file.toPath(), text.replace("bedrockHardness=50.0", "bedrockHardness=25.5").getBytes(StandardCharsets.UTF_8));
        try {
            new BeanUtils().preInit(new FMLPreInitializationEvent(file, LogManager.getLogger("beanutils")));
            assertEquals(25.5F, KamiBedrockConfig.bedrockHardness, 0F);
        } finally {
            // The original text is written back and preInit is rerun, which returns the static
            // config to the boot values for other tests.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            new BeanUtils().preInit(new FMLPreInitializationEvent(file, LogManager.getLogger("beanutils")));
        }
    }

    @Test
    public void kamiDropHandlerIsRegisteredOnlyWithKami() throws Exception {
        // Loader.loadedMods is a static field reached by reflection. Removing kami from it makes
        // the next preInit see kami as absent.
        Field field = Loader.class.getDeclaredField("loadedMods");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") Set<String> loaded = (Set<String>) field.get(null);
        File file = new File(HostRunner.GAME_DIR, "config/beanutils.cfg");
        Item pickaxe = ForgeRegistries.ITEMS.getValue(new net.minecraft.util.ResourceLocation("kami", "awakened_ichorium_pickaxe"));
        EntityPlayer player = new EntityPlayer(null);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(pickaxe));
        try {
            // The handler registered at boot is removed first; otherwise it would still add drops
            // whatever preInit decides.
            MinecraftForge.EVENT_BUS.unregister(com.bean.beanutils.compat.kami.KamiBedrockDropsHandler.INSTANCE);
            loaded.remove("kami");
            new BeanUtils().preInit(new FMLPreInitializationEvent(file, LogManager.getLogger("beanutils")));
            assertTrue(harvestBedrock(player).isEmpty());
        } finally {
            loaded.add("kami");
            new BeanUtils().preInit(new FMLPreInitializationEvent(file, LogManager.getLogger("beanutils")));
        }
        // Once kami is back and preInit has rerun, the handler is registered again and the
        // awakened pickaxe gets exactly one drop.
        assertEquals(1, harvestBedrock(player).size());
    }

    /**
     * Posts a harvest event at the origin with a null world and an empty list, and returns
     * whatever listeners added to it.
     */
    private static List<ItemStack> harvestBedrock(EntityPlayer player) {
        List<ItemStack> drops = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(null, new BlockPos(0, 0, 0),
                Blocks.field_150357_h.func_176223_P(), 0, 1F, drops, player, false));
        return drops;
    }
}
