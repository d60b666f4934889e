// Stand-in for Thaumcraft's mod class: subscribes its client event handler.
package thaumcraft;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import thaumcraft.client.lib.events.RenderEventHandler;

@Mod(modid = "thaumcraft")
public class Thaumcraft {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new RenderEventHandler());
    }
}
