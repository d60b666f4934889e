// Stand-in for Minecraft 1.12.2's WorldServer: a server world with the advancement manager.
package net.minecraft.world;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private final AdvancementManager advancements;

    public WorldServer(WorldInfo info, WorldProvider provider, AdvancementManager advancements) {
        super(info, provider);
        this.advancements = advancements;
    }

    public AdvancementManager func_191952_z() { return advancements; }
}
