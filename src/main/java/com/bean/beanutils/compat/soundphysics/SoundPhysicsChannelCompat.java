/*
 * Reads two OpenAL channel counts from the soundphysics config category and pushes them into
 * paulscode's SoundSystemConfig, then logs the values read back. The category comment is set
 * before the values are read.
 */
package com.bean.beanutils.compat.soundphysics;

import net.minecraftforge.common.config.Configuration;

import org.apache.logging.log4j.Logger;

import paulscode.sound.SoundSystemConfig;

public final class SoundPhysicsChannelCompat {
	static final String CATEGORY = "soundphysics";
	static final int DEFAULT_NORMAL_CHANNELS = 28;
	static final int DEFAULT_STREAMING_CHANNELS = 4;

	private SoundPhysicsChannelCompat() {
	}

	public static void loadAndApply(Configuration config, Logger logger) {
		config.setCategoryComment(CATEGORY, "Client sound-channel limits applied after Sound Physics initializes. Changing these values requires a Minecraft restart.");
		// Forge's getInt clamps to the given bounds: 1–256 here and 1–32 for streaming, with
		// defaults 28 and 4. For example, an entry of 0 becomes 1.
		int normalChannels = config.getInt("normalChannels", CATEGORY, DEFAULT_NORMAL_CHANNELS, 1, 256, "OpenAL sources reserved for regular sounds. Vanilla uses 28.");
		int streamingChannels = config.getInt("streamingChannels", CATEGORY, DEFAULT_STREAMING_CHANNELS, 1, 32, "OpenAL sources reserved for streamed sounds such as music. Vanilla uses 4.");
		SoundSystemConfig.setNumberNormalChannels(normalChannels);
		SoundSystemConfig.setNumberStreamingChannels(streamingChannels);
		// Logging the getters rather than the locals reports what SoundSystemConfig holds after
		// the setters.
		logger.info("Applied Sound Physics OpenAL channel limits: {} normal, {} streaming", SoundSystemConfig.getNumberNormalChannels(), SoundSystemConfig.getNumberStreamingChannels());
	}
}
