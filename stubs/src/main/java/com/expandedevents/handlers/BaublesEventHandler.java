// Stand-in for Expanded Events' BaublesEventHandler: applies a player's worn baubles' attributes.
package com.expandedevents.handlers;

import baubles.api.BaublesApi;

import com.expandedevents.api.baubles.BaublesAttributeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;

public class BaublesEventHandler {
    public final Map<EntityPlayer, List<ItemStack>> applied = new WeakHashMap<>();

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        IItemHandler slots = BaublesApi.getBaublesHandler((EntityPlayer) event.getEntityLiving());
        List<ItemStack> attributes = new ArrayList<>();
        for (int slot = 0; slot < slots.getSlots(); slot++) {
            if (BaublesAttributeHelper.getBaubleFromStack(slots.getStackInSlot(slot)) != null) attributes.add(slots.getStackInSlot(slot));
        }
        applied.put((EntityPlayer) event.getEntityLiving(), attributes);
    }
}
