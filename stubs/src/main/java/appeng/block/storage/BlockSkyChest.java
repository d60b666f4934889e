// Stand-in for AE2's BlockSkyChest: natural when a meteorite placed it.
package appeng.block.storage;

import java.util.LinkedHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.StateImplementation;

public class BlockSkyChest extends Block {
    public static final PropertyBool NATURAL = PropertyBool.func_177716_a("natural");

    public BlockSkyChest() { func_180632_j(new StateImplementation(this, new LinkedHashMap<>()).func_177226_a(NATURAL, false)); }
}
