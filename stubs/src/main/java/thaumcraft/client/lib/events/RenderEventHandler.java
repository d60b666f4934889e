// Stand-in for Thaumcraft 6's RenderEventHandler: a tooltip line making room for the item's aspects.
package thaumcraft.client.lib.events;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class RenderEventHandler {
    @SubscribeEvent
    public static void tooltipEvent(ItemTooltipEvent event) {
        if (!event.getItemStack().func_190926_b()) event.getToolTip().add("    ");
    }
}
