/*
 * Forge handler that replaces the harvest drops of Blocks.field_150357_h with one item of that
 * block. It acts only when both KamiBedrockConfig flags are set and the harvester's func_184614_ca
 * stack passes KamiBedrockCompat.isAwakenedPickaxe.
 */
package com.bean.beanutils.compat.kami;

import com.bean.beanutils.config.KamiBedrockConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class KamiBedrockDropsHandler {
	public static final KamiBedrockDropsHandler INSTANCE = new KamiBedrockDropsHandler();

	private KamiBedrockDropsHandler() {
	}

	/**
	 * LOWEST priority runs this after handlers of higher priority, so its drop list replaces
	 * whatever they left.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onHarvestDrops(BlockEvent.HarvestDropsEvent event) {
		if(!KamiBedrockConfig.breaksBedrock || !KamiBedrockConfig.dropsBedrock)
			return;

		if(event.getState().func_177230_c() != Blocks.field_150357_h)
			return;

		EntityPlayer harvester = event.getHarvester();
		if(harvester == null || !KamiBedrockCompat.isAwakenedPickaxe(harvester.func_184614_ca()))
			return;

		event.getDrops().clear();
		event.getDrops().add(new ItemStack(Blocks.field_150357_h));
		// A chance of 1.0 keeps the single stack from being randomly discarded.
		event.setDropChance(1.0F);
	}
}
