// Stand-in for Lootr's LootrInventoryTileEntity: a loot chest filled from a custom inventory.
package noobanidus.mods.lootr.block.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

public class LootrInventoryTileEntity extends TileEntity {
    private NonNullList<ItemStack> customInventory;

    public void setCustomInventory(NonNullList<ItemStack> inventory) { customInventory = inventory; }
}
