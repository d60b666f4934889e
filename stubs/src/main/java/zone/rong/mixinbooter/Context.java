// Stand-in for MixinBooter's Context: which mixin config is being asked about and which mods are present.
package zone.rong.mixinbooter;

import java.util.Set;

public final class Context {
    private final String mixinConfig;
    private final Set<String> presentMods;

    public Context(String mixinConfig, Set<String> presentMods) {
        this.mixinConfig = mixinConfig;
        this.presentMods = presentMods;
    }

    public String mixinConfig() {
        return mixinConfig;
    }

    public boolean isModPresent(String modId) {
        return presentMods.contains(modId);
    }
}
