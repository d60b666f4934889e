// Stand-in for FML's FMLInitializationEvent: second start-up event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLStateEvent {
}
