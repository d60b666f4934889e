// Stand-in for the Baubles API's BaublesWrapper: a bauble wrapped with its slot types.
package baubles.api;

import java.util.List;

import net.minecraft.item.ItemStack;

public class BaublesWrapper implements IBauble {
    private final List<BaubleTypeEx> types;

    public BaublesWrapper(List<BaubleTypeEx> types) { this.types = types; }

    @Override public List<BaubleTypeEx> getTypes(ItemStack stack) { return types; }
}
