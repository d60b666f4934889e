/*
 * LaunchWrapper class transformer that hands three specific classes to their patchers by
 * transformed name and returns the bytes of every other class unchanged.
 */
package dev.pridavex.memory;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.Launch;

public final class ResourcePathTransformer implements IClassTransformer {
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // basicClass is null for a name with no class file, and none of the patchers is asked to
        // cope with that.
        if (basicClass == null) return null;
        switch (transformedName) {
            case "net.mx.eaddons.compat.IceAndFireCompat":
                return EAddonsFrostPatcher.patchIfNeeded(basicClass, Launch.classLoader);
            case "xy177.farmersfuturedelight.api.WaterloggedBlockApi":
                return FfdStateIdPatcher.patchFfd(basicClass);
            case "org.dimdev.jeid.mixin.core.MixinBlock":
                return FfdStateIdPatcher.patchReid(basicClass);
            default:
                return basicClass;
        }
    }
}
