// Stand-in for Expanded Events' BaublesAttributeHelper: the bauble behind an item stack.
package com.expandedevents.api.baubles;

import baubles.api.IBauble;

import net.minecraft.item.ItemStack;

public class BaublesAttributeHelper {
    public static IBauble getBaubleFromStack(ItemStack stack) {
        return stack.func_190926_b() || !(stack.func_77973_b() instanceof IBauble) ? null : (IBauble) stack.func_77973_b();
    }
}
