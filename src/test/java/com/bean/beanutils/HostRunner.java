/*
 * JUnit runner that starts the launch once, with a fixed game directory and mod list, and then
 * hands JUnit the copy of each test class loaded by the launch class loader. The static flags keep
 * the start to a single attempt and keep its failure, so every later test class fails to
 * initialise with that same cause.
 */
package com.bean.beanutils;

import net.minecraft.launchwrapper.Launch;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

// Boots the host once per JVM, then runs the test class as loaded through Launch.classLoader (mixed in and transformed).
public class HostRunner extends BlockJUnit4ClassRunner {
    public static final String MODS = "beanutils,farmers_future_delight,kami,hbm,toolprogression,taiga,thaumcraft,"
            + "appliedenergistics2,ae2enhanced,lootr,iceandfire,llibrary,enigmaticaddons,enigmaticlegacy,reid,"
            + "expandedevents,botanicadds,sophisticatedbackpacks,jei,baubles,soundphysics";
    /**
     * This path is relative to the working directory, and tests read config/beanutils.cfg under
     * it.
     */
    public static final String GAME_DIR = "target/host";
    private static boolean booted;
    private static Throwable bootFailure;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(reload(testClass));
    }

    /**
     * The method is synchronized and booted is set before launching, so the launch is never
     * attempted twice, even if it throws.
     */
    private static synchronized Class<?> reload(Class<?> testClass) throws InitializationError {
        if (!booted) {
            booted = true;
            try {
                // A value set from outside takes priority; otherwise the coremod plugin is named
                // here so it gets loaded.
                if (System.getProperty("fml.coreMods.load") == null) {
                    System.setProperty("fml.coreMods.load", "dev.pridavex.memory.ResourcePathPlugin");
                }
                // Deleting the file first makes the boot write a default config, which StartTest
                // then checks option by option.
                new java.io.File(GAME_DIR, "config/beanutils.cfg").delete();
                Launch.main(new String[] {"--gameDir", GAME_DIR, "--mods", MODS});
            } catch (Throwable t) {
                bootFailure = t;
            }
        }
        try {
            if (bootFailure != null) throw bootFailure;
            return Launch.classLoader.loadClass(testClass.getName());
        } catch (Throwable t) {
            throw new InitializationError(t);
        }
    }
}
