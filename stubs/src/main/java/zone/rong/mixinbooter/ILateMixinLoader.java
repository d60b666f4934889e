// Stand-in for MixinBooter's ILateMixinLoader: a mod naming mixin configs queued once mods are found.
package zone.rong.mixinbooter;

import java.util.List;

public interface ILateMixinLoader {
    List<String> getMixinConfigs();

    default boolean shouldMixinConfigQueue(Context context) {
        return true;
    }
}
