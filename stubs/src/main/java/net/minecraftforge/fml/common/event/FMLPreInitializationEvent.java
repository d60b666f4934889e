// Stand-in for FML's FMLPreInitializationEvent: first start-up event, with the mod's config file and log.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent extends FMLStateEvent {
    private final File configFile;
    private final Logger modLog;

    public FMLPreInitializationEvent(File configFile, Logger modLog) {
        this.configFile = configFile;
        this.modLog = modLog;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }

    public Logger getModLog() {
        return modLog;
    }
}
