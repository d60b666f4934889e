// Stand-in for HBM's BulletConfig: a shot's damage source names its bullet and shooter without being an entity source.
package com.hbm.items.weapon.sedna;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class BulletConfig {
    public static DamageSource getDamage(Entity projectile, EntityLivingBase shooter, String type) {
        return new DamageSource(type) {
            @Override public Entity func_76364_f() { return projectile; }

            @Override public Entity func_76346_g() { return shooter; }

            @Override public ITextComponent func_151519_b(EntityLivingBase victim) {
                return new TextComponentString("death.attack." + type + (shooter == null ? "" : ".player"));
            }
        }.func_76349_b();
    }
}
