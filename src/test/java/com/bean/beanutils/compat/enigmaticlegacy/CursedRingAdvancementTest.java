/*
 * Checks that the advancement under ID is loaded only while an enigmaticlegacy:cursed_ring item is
 * registered, and that addMissing keeps a builder already present under ID. It also checks that
 * wearing the ring grants the advancement from tick 20 on, per player.
 */
package com.bean.beanutils.compat.enigmaticlegacy;

import static com.bean.beanutils.compat.enigmaticlegacy.CursedRingAdvancement.ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bean.beanutils.HostRunner;

import java.util.HashMap;
import java.util.Map;

import keletu.enigmaticlegacy.item.ItemCursedRing;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class CursedRingAdvancementTest {
    @Test
    public void addedWithRingAndGrantedWhileWorn() {
        // Before the ring is registered, no advancement exists under ID.
        assertNull(new AdvancementManager(null).func_192778_a(ID));
        ItemCursedRing ring = new ItemCursedRing();
        AdvancementManager manager;
        ForgeRegistries.ITEMS.register(ring.setRegistryName("enigmaticlegacy", "cursed_ring"));
        try {
            // The manager is built while the ring is registered and is still used after the ring
            // is removed in finally.
            manager = new AdvancementManager(null);
            Map<ResourceLocation, Advancement.Builder> shipped = new HashMap<>();
            shipped.put(ID, new Advancement.Builder());
            Advancement.Builder own = shipped.get(ID);
            CursedRingAdvancement.addMissing(shipped);
            assertSame(own, shipped.get(ID));
        } finally {
            ForgeRegistries.ITEMS.remove(ring.getRegistryName());
        }
        Advancement advancement = manager.func_192778_a(ID);
        EntityPlayerMP wearer = new EntityPlayerMP(new WorldServer(null, null, manager));
        // Ticks 1 to 19 must leave the advancement ungranted, and ticks 20 to 40 must show it
        // granted.
        for (int tick = 1; tick <= 40; tick++) {
            wearer.field_70173_aa = tick;
            ring.onWornTick(new ItemStack(ring), wearer);
            assertEquals(tick >= 20, wearer.func_192039_O().func_192747_a(advancement).func_192105_a());
        }
        // A new player in the same world has separate progress, so the advancement must not be
        // done for it.
        assertFalse(new EntityPlayerMP(wearer.func_71121_q()).func_192039_O().func_192747_a(advancement).func_192105_a());
    }
}
