// Stand-in for MixinBooter's IEarlyMixinLoader: a coremod naming mixin configs queued before the game loads.
package zone.rong.mixinbooter;

import java.util.List;

public interface IEarlyMixinLoader {
    List<String> getMixinConfigs();

    default boolean shouldMixinConfigQueue(Context context) {
        return true;
    }
}
