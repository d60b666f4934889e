// Stand-in for AE2's MeteoritePlacer: places a natural sky chest with the given loot.
package appeng.worldgen;

import appeng.block.storage.BlockSkyChest;
import appeng.tile.storage.TileSkyChest;
import appeng.worldgen.meteorite.IMeteoriteWorld;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public class MeteoritePlacer {
    private static final BlockSkyChest SKY_CHEST = new BlockSkyChest();
    private final List<ItemStack> loot;

    public MeteoritePlacer(List<ItemStack> loot) { this.loot = loot; }

    public void placeMeteorite(IMeteoriteWorld w, int x, int y, int z) {
        TileSkyChest chest = new TileSkyChest();
        for (int slot = 0; slot < loot.size(); slot++) chest.getInternalInventory().setStackInSlot(slot, loot.get(slot));
        w.getWorld().func_180501_a(new BlockPos(x, y, z), SKY_CHEST.func_176223_P().func_177226_a(BlockSkyChest.NATURAL, true), 3);
        w.getWorld().func_175690_a(new BlockPos(x, y, z), chest);
    }
}
