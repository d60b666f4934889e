// Stand-in for Lootr's ModBlocks: its inventory block.
package noobanidus.mods.lootr.init;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import noobanidus.mods.lootr.block.tile.LootrInventoryTileEntity;

public class ModBlocks {
    public static final Block INVENTORY = new Block() {
        @Override public TileEntity createTileEntity(World world, IBlockState state) { return new LootrInventoryTileEntity(); }
    };
}
