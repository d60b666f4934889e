// Stand-in for RoughlyEnoughIDs' mod class: queues its mixin config, which widens Block's state ids.
package org.dimdev.jeid;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.common.Mod;
import zone.rong.mixinbooter.ILateMixinLoader;

@Mod(modid = "reid")
public class JEID implements ILateMixinLoader {
    @Override
    public List<String> getMixinConfigs() {
        return Collections.singletonList("mixins.jeid.json");
    }
}
