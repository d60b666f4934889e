// Stand-in for Farmer's Future Delight's WaterloggedBlockApi: a block with the waterlogged property holds water while it is set; wet states get legacy ids.
package xy177.farmersfuturedelight.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class WaterloggedBlockApi {
    public static final PropertyBool WATERLOGGED = PropertyBool.func_177716_a("waterlogged");
    public static final Fluid WATER = new Fluid("water");
    private static final Map<IBlockState, Integer> ALIASES = new HashMap<>();

    public static Fluid getContainedFluid(IBlockAccess access, BlockPos pos) {
        IBlockState state = access.func_180495_p(pos);
        return state.func_177227_a().contains(WATERLOGGED) && state.func_177229_b(WATERLOGGED) ? WATER : null;
    }

    // A wet state takes its dry state's legacy id with the metadata's top bit set
    public static void initializeUniversalStateMappings() {
        for (Block block : ForgeRegistries.BLOCKS) {
            IBlockState dry = block.func_176223_P();
            if (!dry.func_177227_a().contains(WATERLOGGED)) continue;
            int aliasBlockId = Block.func_149682_b(block);
            int aliasMeta = block.func_176201_c(dry) | 8;
            ALIASES.put(dry.func_177226_a(WATERLOGGED, true), aliasBlockId | aliasMeta << 12);
        }
    }

    public static int encodeUniversalStateId(int stateId, IBlockState state) {
        Integer alias = ALIASES.get(state);
        return alias == null ? stateId : alias;
    }
}
