/*
 * Loads as an FML coremod and as a MixinBooter early loader. FML gets one ASM transformer class by
 * name. MixinBooter receives seven mixin config names and asks shouldMixinConfigQueue, once per
 * config, whether to queue it, depending on which mods are present. The other plugin hooks return
 * null or do nothing.
 */
package dev.pridavex.memory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import zone.rong.mixinbooter.Context;
import zone.rong.mixinbooter.IEarlyMixinLoader;

@IFMLLoadingPlugin.Name("PridaVex Resource Path Memory Fix")
@IFMLLoadingPlugin.MCVersion("1.12.2")
@IFMLLoadingPlugin.SortingIndex(1001)
@IFMLLoadingPlugin.TransformerExclusions("dev.pridavex.memory")
public final class ResourcePathPlugin implements IFMLLoadingPlugin, IEarlyMixinLoader {
    @Override
    public String[] getASMTransformerClass() {
        // Given by name only, so FML loads the class itself; the TransformerExclusions entry keeps
        // dev.pridavex.memory classes from being transformed.
        return new String[]{"dev.pridavex.memory.ResourcePathTransformer"};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }

    @Override
    public List<String> getMixinConfigs() {
        // Each name here needs a matching branch in shouldMixinConfigQueue, or it falls through to
        // the final default rule.
        return Arrays.asList("mixins.beanutils.depthsffd.json",
                "mixins.beanutils.ffd_performance.json",
                "mixins.beanutils.ffd_world_type.json",
                "mixins.beanutils.kami.json",
                "mixins.beanutils.hbm_ffd.json",
                "mixins.beanutils.toolprogression.json",
                "mixins.beanutils.placement.json");
    }

    @Override
    public boolean shouldMixinConfigQueue(Context context) {
        if ("mixins.beanutils.placement.json".equals(context.mixinConfig())) {
            return true;
        }
        if ("mixins.beanutils.ffd_performance.json".equals(context.mixinConfig())
                || "mixins.beanutils.ffd_world_type.json".equals(context.mixinConfig())) {
            return context.isModPresent("farmers_future_delight");
        }
        if ("mixins.beanutils.kami.json".equals(context.mixinConfig())) {
            return context.isModPresent("kami");
        }
        if ("mixins.beanutils.hbm_ffd.json".equals(context.mixinConfig())) {
            // Both mods are required; if either is missing, the config is dropped.
            return context.isModPresent("hbm") && context.isModPresent("farmers_future_delight");
        }
        if ("mixins.beanutils.toolprogression.json".equals(context.mixinConfig())) {
            return context.isModPresent("toolprogression");
        }
        // Reached by mixins.beanutils.depthsffd.json, the only listed config without its own
        // branch: it is queued when farmers_future_delight is loaded and depthsupdate is not.
        return context.isModPresent("farmers_future_delight")
                && !context.isModPresent("depthsupdate");
    }
}
