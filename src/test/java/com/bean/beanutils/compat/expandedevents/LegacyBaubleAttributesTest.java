/*
 * Fills a player's first three bauble slots and runs one living update through
 * BaublesEventHandler. Its applied list for that player must hold only the wrapper typed ring then
 * wings, and the cursed ring.
 */
package com.bean.beanutils.compat.expandedevents;

import static org.junit.Assert.assertEquals;

import baubles.api.BaubleTypeEx;
import baubles.api.BaublesApi;
import baubles.api.BaublesWrapper;

import com.bean.beanutils.HostRunner;
import com.expandedevents.handlers.BaublesEventHandler;

import java.util.Arrays;
import java.util.List;

import keletu.enigmaticlegacy.item.ItemCursedRing;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class LegacyBaubleAttributesTest {
    /**
     * Wraps a fresh item with two bauble types in the given order; that order is what the test
     * varies.
     */
    private static ItemStack wrapped(String first, String second) {
        Item item = new Item();
        new BaublesWrapper(item, Arrays.asList(new BaubleTypeEx(first), new BaubleTypeEx(second)));
        return new ItemStack(item);
    }

    @Test
    public void onlyLegacyTypedWrappersKeepAttributes() {
        EntityPlayer player = new EntityPlayer(null);
        List<ItemStack> worn = Arrays.asList(wrapped("ring", "wings"), wrapped("wings", "ring"), new ItemStack(new ItemCursedRing()));
        for (int slot = 0; slot < 3; slot++) BaublesApi.getBaublesHandler(player).setStackInSlot(slot, worn.get(slot));
        BaublesEventHandler handler = new BaublesEventHandler();
        handler.onLivingUpdate(new LivingEvent.LivingUpdateEvent(player));
        // The wrapper typed wings then ring, in slot 1, must be left out.
        assertEquals(Arrays.asList(worn.get(0), worn.get(2)), handler.applied.get(player));
    }
}
