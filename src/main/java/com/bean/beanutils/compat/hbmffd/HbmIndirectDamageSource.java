/*
 * Turns a damage source that reports both a projectile and a shooter but is not an
 * EntityDamageSource into an EntityDamageSourceIndirect, so entity-based damage handling sees both
 * entities. adapt returns every other source unchanged. The wrapper takes the original's damage
 * type name, copies its flag settings, and hands death messages back to the original source.
 */
package com.bean.beanutils.compat.hbmffd;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.text.ITextComponent;

/**
 * Wraps a non-entity damage source that still has a projectile and a shooter
 * as an indirect entity damage source, copying its flags and death message.
 */
public final class HbmIndirectDamageSource extends EntityDamageSourceIndirect {
    private final DamageSource original;

    private HbmIndirectDamageSource(DamageSource original, Entity projectile, Entity shooter) {
        super(original.func_76355_l(), projectile, shooter);
        this.original = original;

        copyFlags(original);
    }

    public static DamageSource adapt(DamageSource source) {
        // Sources that are already entity-based, including earlier wrappers, pass through
        // unchanged, so adapting twice never nests wrappers.
        if (source == null || source instanceof EntityDamageSource)
            return source;

        Entity projectile = source.func_76364_f();
        Entity shooter = source.func_76346_g();
        // Without both entities there is nothing to build an indirect source from, so the original
        // is kept.
        if (projectile == null || shooter == null)
            return source;

        return new HbmIndirectDamageSource(source, projectile, shooter);
    }

    /**
     * Each flag getter that is true on the original triggers the matching setter here; flags that
     * are false are left at the new source's defaults.
     */
    private void copyFlags(DamageSource source) {
        if (source.func_76352_a())
            func_76349_b();
        if (source.func_94541_c())
            func_94540_d();
        if (source.func_76363_c())
            func_76348_h();
        if (source.func_76357_e())
            func_76359_i();
        if (source.func_151517_h())
            func_151518_m();
        if (source.func_76347_k())
            func_76361_j();
        if (source.func_76350_n())
            func_76351_m();
        if (source.func_82725_o())
            func_82726_p();
    }

    @Override
    public ITextComponent func_151519_b(EntityLivingBase victim) {
        return original.func_151519_b(victim);
    }
}
