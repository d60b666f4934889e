/*
 * Holds the Awakened Ichorium Pickaxe bedrock settings as volatile statics. They start at their
 * defaults and are overwritten when load reads the config. KamiBedrockDropsHandler acts only when
 * both boolean flags are true.
 */
package com.bean.beanutils.config;

import net.minecraftforge.common.config.Configuration;

public final class KamiBedrockConfig {
	private static final String CATEGORY = "kami awakened ichor pickaxe";
	/**
	 * Volatile makes the values written by load visible to threads that read these fields
	 * afterwards.
	 */
	public static volatile boolean breaksBedrock = true;
	public static volatile boolean dropsBedrock = true;
	public static volatile float bedrockHardness = 50.0F;

	private KamiBedrockConfig() {
	}

	public static void load(Configuration config) {
		config.addCustomCategoryComment(CATEGORY, "Compatibility for KAMI: Reborn's Awakened Ichorium Pickaxe. Restart required.");
		breaksBedrock = config.getBoolean("breaksBedrock", CATEGORY, true, "Allow only the Awakened Ichorium Pickaxe to mine vanilla bedrock through the normal player block-breaking path. KAMI area mining intentionally excludes bedrock.");
		dropsBedrock = config.getBoolean("dropsBedrock", CATEGORY, true, "Make a successfully harvested vanilla bedrock block drop exactly one bedrock item. Canceled block-break events still produce no drop.");
		// Forge clamps the value read to 0.1–1,000,000, so a zero or negative entry becomes 0.1
		// and a missing one becomes 50.
		bedrockHardness = config.getFloat("bedrockHardness", CATEGORY, 50.0F, 0.1F, 1_000_000.0F, "Effective hardness while using the Awakened Ichorium Pickaxe. 50 matches obsidian.");
	}
}
