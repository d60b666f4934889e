// Stand-in for Minecraft 1.12.2's EntityPlayerMP: a server player with its own advancement progress.
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    private final PlayerAdvancements field_192042_bX = new PlayerAdvancements();

    public EntityPlayerMP(WorldServer world) { super(world); }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    public PlayerAdvancements func_192039_O() { return field_192042_bX; }
}
