// Stand-in for KAMI: Reborn's mod class: registers the Awakened Ichorium Pickaxe.
package mod.emt.kami;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "kami")
public class KAMI {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Item pickaxe = new Item().setRegistryName("kami", "awakened_ichorium_pickaxe");
        pickaxe.setHarvestLevel("pickaxe", 4);
        ForgeRegistries.ITEMS.register(pickaxe);
    }
}
