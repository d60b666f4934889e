/*
 * Holds three worldgen guard switches as volatile statics. Each starts true, and load overwrites
 * it with the value from the worldgen performance category after writing that category's comment.
 * Until load runs, readers see the defaults, so every guard counts as enabled.
 */
package com.bean.beanutils.config;

import net.minecraftforge.common.config.Configuration;

public final class WorldgenPerformanceConfig {
	private static final String CATEGORY = "worldgen performance";
	/**
	 * Volatile makes a value written by load visible to any thread that reads the field
	 * afterwards.
	 */
	public static volatile boolean preventTaigaCascadingChunkLoads = true;
	public static volatile boolean preventFfdWaterloggingChunkLoads = true;
	public static volatile boolean deferFfdImmediateLiquidCascades = true;

	private WorldgenPerformanceConfig() {
	}

	public static void load(Configuration config) {
		config.addCustomCategoryComment(CATEGORY,
				"Compatibility guards that prevent world generation or fluid ticks from synchronously generating an unloaded neighboring chunk or recursively executing liquid ticks.");
		// getBoolean also adds the key, with its default true and description, when the config
		// file lacks it, so a fresh file lists all three switches.
		preventTaigaCascadingChunkLoads = config.getBoolean("preventTaigaCascadingChunkLoads", CATEGORY, true,
				"Use client-update/no-observer placement flags for TAIGA descending and stone-variant ores. This preserves ore positions and RNG while avoiding neighbor notifications that can recursively generate adjacent chunks. Restart required.");
		preventFfdWaterloggingChunkLoads = config.getBoolean("preventFfdWaterloggingChunkLoads", CATEGORY, true,
				"Skip Farmer's Future Delight fluid-mixing checks across an unloaded chunk boundary. Mixing is evaluated normally after the neighboring chunk is loaded. Restart required.");
		deferFfdImmediateLiquidCascades = config.getBoolean("deferFfdImmediateLiquidCascades", CATEGORY, true,
				"When FFD ticks a vanilla liquid during synchronous chunk population, queue nested liquid updates for normal server ticks instead of executing them recursively on the chunk-generation call stack. Existing chunks are unchanged. Restart required.");
	}
}
