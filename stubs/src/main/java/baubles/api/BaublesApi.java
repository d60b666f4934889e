// Stand-in for the Baubles API's BaublesApi: each player's bauble slots.
package baubles.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.items.ItemStackHandler;

public class BaublesApi {
    private static final Map<EntityPlayer, ItemStackHandler> SLOTS = new WeakHashMap<>();

    public static ItemStackHandler getBaublesHandler(EntityPlayer player) { return SLOTS.computeIfAbsent(player, p -> new ItemStackHandler(7)); }
}
