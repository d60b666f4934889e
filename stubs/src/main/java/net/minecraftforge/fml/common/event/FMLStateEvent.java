// Stand-in for FML's FMLStateEvent: base of the start-up events sent to @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public abstract class FMLStateEvent {
    /**
     * Always CLIENT in this stub; FML reports the side actually running.
     */
    public Side getSide() {
        return Side.CLIENT; // the host plays the integrated client
    }
}
