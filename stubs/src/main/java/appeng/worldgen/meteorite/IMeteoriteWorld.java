// Stand-in for AE2's IMeteoriteWorld: the world a meteorite is placed in.
package appeng.worldgen.meteorite;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IMeteoriteWorld {
    World getWorld();

    default TileEntity getTileEntity(int x, int y, int z) { return getWorld().func_175625_s(new BlockPos(x, y, z)); }
}
