// Stand-in for AE2's TileSkyChest: a sky chest's 36 slots.
package appeng.tile.storage;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.items.ItemStackHandler;

public class TileSkyChest extends TileEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(36);

    public ItemStackHandler getInternalInventory() { return inventory; }
}
