// Stand-in for Forge's LivingEvent and its per-tick LivingUpdateEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingEvent extends Event {
    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) { entityLiving = entity; }

    public EntityLivingBase getEntityLiving() { return entityLiving; }

    /**
     * Not cancelable here, unlike Forge's version, where canceling skips the entity's tick.
     */
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLivingBase entity) { super(entity); }
    }
}
