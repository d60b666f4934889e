// Stand-in for Minecraft 1.12.2's DamageSource: a damage type with its flags and death message.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class DamageSource {
    public final String field_76373_n;
    private boolean projectile, explosion, unblockable, creative, absolute, fire, scaled, magic;

    public DamageSource(String type) { field_76373_n = type; }

    public String func_76355_l() { return field_76373_n; }

    public Entity func_76364_f() { return func_76346_g(); }

    public Entity func_76346_g() { return null; }

    /**
     * Returns the untranslated key as plain text without the victim's name, where Minecraft builds
     * a translation component that includes it.
     */
    public ITextComponent func_151519_b(EntityLivingBase victim) { return new TextComponentString("death.attack." + field_76373_n); }

    public boolean func_76352_a() { return projectile; }
    public DamageSource func_76349_b() { projectile = true; return this; }
    public boolean func_94541_c() { return explosion; }
    public DamageSource func_94540_d() { explosion = true; return this; }
    public boolean func_76363_c() { return unblockable; }
    public DamageSource func_76348_h() { unblockable = true; return this; }
    public boolean func_76357_e() { return creative; }
    public DamageSource func_76359_i() { creative = true; return this; }
    public boolean func_151517_h() { return absolute; }
    public DamageSource func_151518_m() { absolute = true; return this; }
    public boolean func_76347_k() { return fire; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public boolean func_76350_n() { return scaled; }
    public DamageSource func_76351_m() { scaled = true; return this; }
    public boolean func_82725_o() { return magic; }
    public DamageSource func_82726_p() { magic = true; return this; }
}
