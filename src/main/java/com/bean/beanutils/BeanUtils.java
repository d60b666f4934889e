/*
 * Mod entry point that gates optional compatibility mixins and sets up compat handlers. As a
 * MixinBooter late loader it lists six mixin configs and queues each only when its target mods are
 * present. Pre-init opens one Configuration, lets each compat class read its options from it,
 * saves it if changed, then registers the event handlers whose mods are loaded. Post-init reuses
 * that config on the client for Sound Physics.
 */
package com.bean.beanutils;

import com.bean.beanutils.compat.ae2lootr.MeteoriteLootrCompat;
import com.bean.beanutils.compat.depthsffd.DepthsFfdMigration;
import com.bean.beanutils.compat.hbmffd.HbmDamageTrace;
import com.bean.beanutils.compat.kami.KamiBedrockDropsHandler;
import com.bean.beanutils.compat.placement.PlacementRestrictions;
import com.bean.beanutils.compat.soundphysics.SoundPhysicsChannelCompat;
import com.bean.beanutils.compat.thaumcraft.BackpackAspectTooltipGuard;
import com.bean.beanutils.config.KamiBedrockConfig;
import com.bean.beanutils.config.WorldgenPerformanceConfig;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

import zone.rong.mixinbooter.Context;
import zone.rong.mixinbooter.ILateMixinLoader;

@Mod(modid = BeanUtils.MODID, name = "BeanUtils", version = "1.0.0", acceptedMinecraftVersions = "[1.12.2]")
public final class BeanUtils implements ILateMixinLoader {
    public static final String MODID = "beanutils";

    private static Logger log;
    /**
     * Set in preInit and read again in postInit, so postInit relies on preInit having run first.
     */
    private static Configuration config;

    @Override
    public List<String> getMixinConfigs() {
        return Arrays.asList("mixins.beanutils.taiga.json",
                "mixins.beanutils.thaumcraft.json",
                "mixins.beanutils.ae2enhanced.json",
                "mixins.beanutils.ae2lootr.json",
                "mixins.beanutils.enigmaticlegacy.json",
                "mixins.beanutils.expandedevents.json");
    }

    @Override
    public boolean shouldMixinConfigQueue(Context context) {
        switch (context.mixinConfig()) {
            case "mixins.beanutils.taiga.json":
                return context.isModPresent("taiga");
            case "mixins.beanutils.thaumcraft.json":
                return context.isModPresent("thaumcraft");
            case "mixins.beanutils.ae2enhanced.json":
                return context.isModPresent("ae2enhanced");
            case "mixins.beanutils.ae2lootr.json":
                return context.isModPresent("appliedenergistics2") && context.isModPresent("lootr");
            case "mixins.beanutils.enigmaticlegacy.json":
                return context.isModPresent("enigmaticlegacy");
            // Of the six listed configs, only the expandedevents one reaches here; a config added
            // without its own case would be gated on expandedevents.
            default:
                return context.isModPresent("expandedevents");
        }
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        log = event.getModLog();
        // Every compat class reads from this one Configuration, so their options share one file
        // that is saved at most once below.
        config = new Configuration(event.getSuggestedConfigurationFile());
        KamiBedrockConfig.load(config);
        WorldgenPerformanceConfig.load(config);
        MeteoriteLootrCompat.configure(config);
        PlacementRestrictions.configure(config, log);
        BackpackAspectTooltipGuard.configure(config);
        // Forge marks the config changed when a load adds a missing default, so the file is only
        // rewritten when needed.
        if (config.hasChanged()) config.save();

        // Registered with no mod check, unlike the handlers below.
        MinecraftForge.EVENT_BUS.register(PlacementRestrictions.INSTANCE);
        if (Loader.isModLoaded("kami")) {
            MinecraftForge.EVENT_BUS.register(KamiBedrockDropsHandler.INSTANCE);
        }
        if (Loader.isModLoaded("hbm") && Loader.isModLoaded("farmers_future_delight")) {
            MinecraftForge.EVENT_BUS.register(HbmDamageTrace.INSTANCE);
        }
        if (Loader.isModLoaded("appliedenergistics2") && Loader.isModLoaded("lootr")) {
            MinecraftForge.EVENT_BUS.register(MeteoriteLootrCompat.INSTANCE);
        }
        // The migration runs only while FFD is present and depthsupdate is not, and it is
        // initialized with the log before its handler is registered.
        if (Loader.isModLoaded("farmers_future_delight") && !Loader.isModLoaded("depthsupdate")) {
            DepthsFfdMigration.initialize(log);
            MinecraftForge.EVENT_BUS.register(DepthsFfdMigration.INSTANCE);
        }
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // Sound Physics sets its own channel counts while it initializes; apply ours after it.
        if (event.getSide().isClient() && Loader.isModLoaded("soundphysics")) {
            // Its settings go into the config opened in preInit, which is saved again if they
            // added entries.
            SoundPhysicsChannelCompat.loadAndApply(config, log);
            if (config.hasChanged()) config.save();
        }
    }
}
