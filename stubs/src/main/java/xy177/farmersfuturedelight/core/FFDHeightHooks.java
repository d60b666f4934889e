// Stand-in for Farmer's Future Delight's FFDHeightHooks: a world of FFD's world type ffd_cac has the extended height.
package xy177.farmersfuturedelight.core;

import net.minecraft.world.World;

public class FFDHeightHooks {
    public static boolean isExtended(World world) {
        return "ffd_cac".equals(world.func_72912_H().func_76067_t().func_77127_a());
    }
}
