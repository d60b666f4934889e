// Stand-in for Minecraft 1.12.2's PlayerAdvancements: one player's progress per advancement.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress func_192747_a(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.func_192073_f().keySet()));
    }

    /**
     * Only records the criterion; the game's version also gives rewards and announces the
     * advancement once it is done.
     */
    public boolean func_192750_a(Advancement advancement, String criterion) {
        return func_192747_a(advancement).func_192109_a(criterion);
    }
}
