// Stand-in for FML's FMLPostInitializationEvent: last start-up event.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent extends FMLStateEvent {
}
