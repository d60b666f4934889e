/*
 * Decides whether a stack's item has the class
 * com.cleanroommc.retrosophisticatedbackpacks.item.BackpackItem or a subclass of it. A config flag
 * gates the check; it starts true until configure reads it.
 */
package com.bean.beanutils.compat.thaumcraft;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.Configuration;

public final class BackpackAspectTooltipGuard {
	private static boolean enabled = true;

	private BackpackAspectTooltipGuard() {
	}

	public static void configure(Configuration config) {
		enabled = config.getBoolean("skipThaumcraftAspectTooltip", "backpack tooltip", true,
				"Skip Thaumcraft's aspect/scannability tooltip for Retro Sophisticated Backpacks. Prevents recursive recipe inference and backpack-content serialization while hovering. Backpack contents, normal tooltips, and real Thaumcraft scanning are unchanged. Client only; restart required.");
	}

	public static boolean skip(ItemStack stack) {
		if(!enabled || stack == null || stack.func_190926_b())
			return false;

		// Walks the superclass chain by name, so subclasses match without referencing the backpack
		// class. The loop ends when getSuperclass returns null past Object.
		for(Class<?> type = stack.func_77973_b().getClass(); type != null; type = type.getSuperclass())
			if(type.getName().equals("com.cleanroommc.retrosophisticatedbackpacks.item.BackpackItem"))
				return true;
		return false;
	}
}
