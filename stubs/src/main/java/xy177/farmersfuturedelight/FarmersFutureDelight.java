// Stand-in for Farmer's Future Delight's mod class: registers its extended-height world type ffd_cac.
package xy177.farmersfuturedelight;

import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "farmers_future_delight")
public class FarmersFutureDelight {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        new WorldType("ffd_cac");
    }
}
