// Stand-in for Minecraft 1.12.2's EntityDamageSourceIndirect: a projectile and the entity that shot it.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity field_76387_p;

    public EntityDamageSourceIndirect(String type, Entity projectile, Entity shooter) {
        super(type, projectile);
        field_76387_p = shooter;
    }

    @Override public Entity func_76364_f() { return field_76386_o; }

    @Override public Entity func_76346_g() { return field_76387_p; }
}
