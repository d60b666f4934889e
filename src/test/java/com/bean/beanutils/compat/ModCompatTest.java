/*
 * Exercises mod compatibility behaviour through the mods' own classes and the Forge event bus
 * inside the booted host. JUnit creates a new instance for each test, so the world, position,
 * bedrock state and player fields start fresh each time. Static config flags, loggers and bus
 * listeners stay shared, which is why tests that change them restore them in finally blocks.
 */
package com.bean.beanutils.compat;

import static org.junit.Assert.*;

import com.bean.beanutils.HostRunner;
import com.bean.beanutils.config.KamiBedrockConfig;
import com.github.aeddddd.ae2enhanced.event.ModEventHandler;
import com.hbm.items.weapon.sedna.BulletConfig;
import com.hbm.lib.Library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mod.emt.kami.utils.helpers.HarvestHelper;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Test;
import org.junit.runner.RunWith;

import tyra314.toolprogression.command.ToolProgressionCommand;

// KAMI, HBM, Tool Progression and AE2 Enhanced, each from its mod's or Forge's entry point.
@RunWith(HostRunner.class)
public class ModCompatTest {
    private final World world = new World(new WorldInfo(new NBTTagCompound()), null);
    private final BlockPos pos = new BlockPos(0, 1, 0);
    private final IBlockState bedrock = Blocks.field_150357_h.func_176223_P();
    private final EntityPlayer player = new EntityPlayer(world);

    @Test
    public void kamiOnlyTheAwakenedPickaxeMinesBedrock() {
        // The bedrock must be in the world so that dig speed and block strength are worked out
        // against it.
        world.func_175656_a(pos, bedrock);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("kami:awakened_ichorium_pickaxe"))));
        // Expected strength is dig speed divided by the configured hardness and then by 30, with
        // the stone drop replaced by one bedrock item. For example, hardness 50 and dig speed 1500
        // give 1500 / 50 / 30 = 1.0.
        assertEquals(player.getDigSpeed(bedrock, pos) / KamiBedrockConfig.bedrockHardness / 30F + " [1xminecraft:bedrock@0]", breakBedrock());
        // The mod's own harvest helper is still expected to refuse bedrock.
        assertFalse(HarvestHelper.canHarvestBlock(world, pos, bedrock, player, true));
        // With the option off, strength must be 0.0 and the stone drop must stay. finally restores
        // the shared static flag.
        KamiBedrockConfig.breaksBedrock = false;
        try {
            assertEquals("0.0 [1xminecraft:stone@0]", breakBedrock());
        } finally {
            KamiBedrockConfig.breaksBedrock = true;
        }
        // Any other held item gets the plain result.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150348_b));
        assertEquals("0.0 [1xminecraft:stone@0]", breakBedrock());
    }

    /**
     * Seeds the list with one stone stack so a listener replacing it is visible. It then returns
     * block strength and the resulting list as one string.
     */
    private String breakBedrock() {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(Blocks.field_150348_b));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(world, pos, bedrock, 0, 0.5F, drops, player, false));
        return ForgeHooks.blockStrength(bedrock, player, world, pos) + " " + drops;
    }

    @Test
    public void hbmShotsOnFfdWorlds() {
        NBTTagCompound data = new NBTTagCompound();
        // A world whose generator name is ffd_cac; the plain world field is used below as the
        // contrast.
        data.func_74778_a("generatorName", "ffd_cac");
        World ffd = new World(new WorldInfo(data), null);
        player.spectator = true;
        Entity part = new EntityLivingBase(null), entities[] = {new Entity(ffd), player, part, new EntityLivingBase(ffd) {
            @Override public Entity[] func_70021_al() { return new Entity[] {part}; }
        }};
        // x 1 to 4: not collidable, spectator, part, its owner
        for (int i = 0; i < 4; i++) entities[i].func_70107_b(i + 1, -40, 0);
        // Only entity 0, the player and the owner are listed. The part is reachable only through
        // its owner's parts array.
        ffd.field_72996_f.addAll(Arrays.asList(entities[0], player, entities[3]));
        // The plain world gets the same entities, so its null result below can only come from its
        // world type.
        world.field_72996_f.addAll(ffd.field_72996_f);
        Vec3d west = new Vec3d(0, -39, 0), east = new Vec3d(20, -39, 0);
        // A hit at x 2.7 lies just before the part at x 3. So the entity at 1 and the spectator at
        // 2 are passed over, and the part is found even though only its owner is listed.
        assertEquals("(2.7, -39.0, 0.0)", Library.rayTraceEntities(ffd, null, west, east, 0, e -> true).field_72307_f.toString());
        // A NaN start coordinate must give no hit at all.
        assertNull(Library.rayTraceEntities(ffd, null, new Vec3d(Double.NaN, 0, 0), east, 0, e -> true));
        assertNull(Library.rayTraceEntities(world, null, west, east, 0, e -> true));

        // The source built from the part and the player must return the player from func_76346_g
        // and be true for func_76352_a. Its death message must use the player bullet key.
        EntityDamageSourceIndirect source = (EntityDamageSourceIndirect) BulletConfig.getDamage(part, player, "bullet");
        assertTrue(source.func_76346_g() == player && source.func_76352_a());
        assertEquals("death.attack.bullet.player", source.func_151519_b(player).func_150260_c());
        // A one-element array lets the anonymous appender update a count the test can read.
        int[] lines = {0};
        AbstractAppender appender = new AbstractAppender("count", null, null) {
            @Override public void append(LogEvent event) { lines[0]++; }
        };
        appender.start();
        Logger logger = (Logger) LogManager.getLogger("BeanUtils/HBM-FFD");
        logger.addAppender(appender);
        try {
            // Thirty hurt events with this source must produce exactly 24 log events on the
            // BeanUtils/HBM-FFD logger.
            for (int i = 0; i < 30; i++) MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player, source, 4F));
        } finally {
            logger.removeAppender(appender);
        }
        assertEquals(24, lines[0]);
    }

    @Test
    public void toolProgressionPermissionIsSilentAndItsWarningNeverReachesChat() {
        // The permission check must follow the server flag both ways, and each callback fails the
        // test if a message is sent, so the check stays silent.
        assertTrue(new ToolProgressionCommand().func_184882_a(new MinecraftServer(true), text -> fail()));
        assertFalse(new ToolProgressionCommand().func_184882_a(new MinecraftServer(false), text -> fail(text.func_150260_c())));
        String warning = "I'm sorry, but this command can only be used in single player mode.";
        // The plain and the red-formatted warning must both be dropped on the client, while
        // ordinary text still reaches its chat list.
        NetHandlerPlayClient client = new NetHandlerPlayClient();
        for (String line : new String[] {warning, TextFormatting.RED + warning, "hi"}) {
            client.func_147251_a(new SPacketChat(new TextComponentString(line)));
        }
        assertEquals("[hi]", client.chat.toString());
    }

    @Test
    public void ae2EnhancedSkipsANullDropListAndHandlesANormalOne() {
        // The list holds an empty stack and a stone stack; only the stone stack must remain.
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(ItemStack.field_190927_a, new ItemStack(Blocks.field_150348_b)));
        ModEventHandler handler = new ModEventHandler();
        // A null list must not throw and keeps the drop chance at 0.5, while the real list gets a
        // chance of 1.
        for (List<ItemStack> list : Arrays.asList(null, drops)) {
            BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(null, null, null, 0, 0.5F, list, null, false);
            handler.onHarvestDrops(event);
            handler.onHarvestDropsOmniTool(event);
            assertEquals(list == null ? 0.5F : 1F, event.getDropChance(), 0F);
        }
        assertEquals("[1xminecraft:stone@0]", drops.toString());
    }
}
