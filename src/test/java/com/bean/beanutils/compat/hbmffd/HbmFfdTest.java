package com.bean.beanutils.compat.hbmffd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;
import com.hbm.items.weapon.sedna.BulletConfig;
import com.hbm.lib.Library;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class HbmFfdTest {
    @Test
    public void shotBecomesIndirectEntityDamageAndIsLoggedAtMost24Times() {
        EntityLivingBase shooter = new EntityLivingBase(null);
        DamageSource source = BulletConfig.getDamage(new Entity(null), shooter, "bullet");
        assertTrue(source instanceof EntityDamageSourceIndirect);
        assertSame(shooter, source.func_76346_g());
        assertTrue(source.func_76352_a() && !source.func_94541_c());
        assertEquals("death.attack.bullet.player", source.func_151519_b(shooter).func_150260_c());
        List<String> lines = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("count", null, null) {
            @Override public void append(LogEvent event) { lines.add(event.getMessage().getFormattedMessage()); }
        };
        appender.start();
        Logger logger = (Logger) LogManager.getLogger("BeanUtils/HBM-FFD");
        logger.addAppender(appender);
        try {
            for (int i = 0; i < 30; i++) MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(shooter, source, 4F));
        } finally {
            logger.removeAppender(appender);
        }
        assertEquals(24, lines.size());
    }

    @Test
    public void extendedWorldsTraceEveryHeightOthersKeepHbmsTrace() {
        World world = world("ffd_cac");
        EntityLivingBase near = add(world, new EntityLivingBase(world), 5), far = add(world, new EntityLivingBase(world) {
            final Entity part = add(null, new EntityLivingBase(world), 3);
            @Override public Entity[] func_70021_al() { return new Entity[] {part}; }
        }, 10);
        add(world, new Entity(world), 1);
        add(world, new EntityPlayer(world), 2).spectator = true;
        Vec3d west = new Vec3d(0, -39, 0), east = new Vec3d(20, -39, 0);
        assertEquals("(2.7, -39.0, 0.0)", Library.rayTraceEntities(world, null, west, east, 0, e -> true).field_72307_f.toString());
        assertSame(far, Library.rayTraceEntities(world, null, east, west, 0, e -> true).field_72308_g);
        assertSame(near, Library.rayTraceEntities(world, null, east, west, 0, e -> e != far).field_72308_g);
        assertNull(Library.rayTraceEntities(world, null, new Vec3d(Double.NaN, 0, 0), east, 0, e -> true));
        World normal = world("default");
        normal.field_72996_f.addAll(world.field_72996_f);
        assertNull(Library.rayTraceEntities(normal, null, west, east, 0, e -> true));
    }

    private static World world(String type) {
        WorldInfo info = new WorldInfo(new NBTTagCompound());
        info.func_76085_a(WorldType.func_77130_a(type));
        return new World(info, new WorldProvider());
    }

    private static <T extends Entity> T add(World world, T entity, double x) {
        entity.func_70107_b(x, -40, 0);
        if (world != null) world.field_72996_f.add(entity);
        return entity;
    }
}
