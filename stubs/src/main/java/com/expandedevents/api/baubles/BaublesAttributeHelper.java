// Stand-in for Expanded Events' BaublesAttributeHelper: the bauble behind an item stack.
package com.expandedevents.api.baubles;

import baubles.api.BaublesWrapper;
import baubles.api.IBauble;

import net.minecraft.item.ItemStack;

public class BaublesAttributeHelper {
    public static IBauble getBaubleFromStack(ItemStack stack) {
        if (stack.func_190926_b()) return null;
        return stack.func_77973_b() instanceof IBauble ? (IBauble) stack.func_77973_b() : BaublesWrapper.of(stack.func_77973_b());
    }
}
