// Stand-in for AE2 Enhanced's ModEventHandler: its harvest-drop handlers, which work on the drop list.
package com.github.aeddddd.ae2enhanced.event;

import net.minecraft.item.ItemStack;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ModEventHandler {
    @SubscribeEvent
    public void onHarvestDrops(BlockEvent.HarvestDropsEvent event) { event.getDrops().removeIf(ItemStack::func_190926_b); }

    @SubscribeEvent
    public void onHarvestDropsOmniTool(BlockEvent.HarvestDropsEvent event) {
        if (!event.getDrops().isEmpty()) event.setDropChance(1.0F);
    }
}
