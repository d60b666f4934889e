/*
 * Recognises a stack whose item's registry name is kami:awakened_ichorium_pickaxe. The
 * func_190926_b test runs first, and a stack for which it is true gives false.
 */
package com.bean.beanutils.compat.kami;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public final class KamiBedrockCompat {
	private static final ResourceLocation AWAKENED_PICKAXE = new ResourceLocation("kami", "awakened_ichorium_pickaxe");

	private KamiBedrockCompat() {
	}

	public static boolean isAwakenedPickaxe(ItemStack stack) {
		return !stack.func_190926_b() && AWAKENED_PICKAXE.equals(stack.func_77973_b().getRegistryName());
	}
}
