// Stand-in for Enigmatic Addons' IceAndFireCompat: frost through Ice and Fire's newer API (InFCapabilities), absent here.
package net.mx.eaddons.compat;

import java.lang.reflect.Method;

import net.minecraft.entity.EntityLivingBase;

public class IceAndFireCompat {
    public static void renderFrost(EntityLivingBase entity) throws Exception { effects(entity, "setFrozen", 5); }

    public static boolean isFrozenByIaf(EntityLivingBase entity) throws Exception { return (Boolean) effects(entity, "isFrozen"); }

    public static void clearFrost(EntityLivingBase entity) throws Exception { effects(entity, "reset"); }

    private static Object effects(EntityLivingBase entity, String name, Object... args) throws Exception {
        Object effects = Class.forName("com.github.alexthe666.iceandfire.api.InFCapabilities")
                .getMethod("getEntityEffectCapability", EntityLivingBase.class).invoke(null, entity);
        for (Method method : effects.getClass().getMethods()) if (method.getName().equals(name)) return method.invoke(effects, args);
        return null;
    }
}
