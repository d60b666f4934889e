// Stand-in for Minecraft 1.12.2's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) { super(world); }

    /**
     * Always true here; the game returns false once the entity is dead.
     */
    @Override public boolean func_70067_L() { return true; }
}
