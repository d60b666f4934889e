// Stand-in for Farmer's Future Delight's mod class: registers its extended-height world type ffd_cac and its deepslate slabs.
package xy177.farmersfuturedelight;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "farmers_future_delight")
public class FarmersFutureDelight {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        new WorldType("ffd_cac");
        for (String kind : new String[] {"cobbled_deepslate", "polished_deepslate", "deepslate_brick", "deepslate_tile"}) {
            ForgeRegistries.BLOCKS.register(new Block().setRegistryName("farmers_future_delight", kind + "_slab"));
            ForgeRegistries.BLOCKS.register(new Block().setRegistryName("farmers_future_delight", kind + "_double_slab"));
            ForgeRegistries.ITEMS.register(new Item().setRegistryName("farmers_future_delight", kind + "_slab"));
        }
    }
}
