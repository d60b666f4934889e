// Stand-in for Retro Sophisticated Backpacks' BackpackItem: the backpack item.
package com.cleanroommc.retrosophisticatedbackpacks.item;

import net.minecraft.item.Item;

public class BackpackItem extends Item {
}
