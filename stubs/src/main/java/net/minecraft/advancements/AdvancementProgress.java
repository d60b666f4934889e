// Stand-in for Minecraft 1.12.2's AdvancementProgress: the criteria a player has been granted.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> granted = new HashSet<>();

    AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }

    public boolean func_192105_a() { return !criteria.isEmpty() && granted.containsAll(criteria); }

    public boolean func_192109_a(String criterion) { return criteria.contains(criterion) && granted.add(criterion); }
}
