// Stand-in for the Baubles API's BaublesWrapper: an item made a bauble by config.
package baubles.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class BaublesWrapper implements IBauble {
    private static final Map<Item, BaublesWrapper> WRAPPED = new HashMap<>();
    private final List<BaubleTypeEx> types;

    public BaublesWrapper(Item item, List<BaubleTypeEx> types) {
        this.types = types;
        WRAPPED.put(item, this);
    }

    public static BaublesWrapper of(Item item) { return WRAPPED.get(item); }

    @Override public List<BaubleTypeEx> getTypes(ItemStack stack) { return types; }
}
