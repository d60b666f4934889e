// Stand-in for the Baubles API's IBauble: an item worn in bauble slots.
package baubles.api;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IBauble {
    List<BaubleTypeEx> getTypes(ItemStack stack);
}
