/*
 * Checks that the sound system reports 28 normal and 4 streaming channels under HostRunner, not
 * the 253 and 3 set by the Sound Physics init.
 */
package com.bean.beanutils.compat.soundphysics;

import static org.junit.Assert.assertEquals;

import com.bean.beanutils.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import paulscode.sound.SoundSystemConfig;

@RunWith(HostRunner.class)
public class SoundPhysicsChannelCompatTest {
    @Test
    public void configuredChannelsWinOverSoundPhysics() {
        assertEquals(28, SoundSystemConfig.getNumberNormalChannels());
        assertEquals(4, SoundSystemConfig.getNumberStreamingChannels());
    }
}
