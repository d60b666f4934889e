// Stand-in for Sound Physics' mod class: sets its own OpenAL channel counts while it initializes.
package com.sonicether.soundphysics;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import paulscode.sound.SoundSystemConfig;

@Mod(modid = "soundphysics")
public class SoundPhysics {
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        SoundSystemConfig.setNumberNormalChannels(253);
        SoundSystemConfig.setNumberStreamingChannels(3);
    }
}
