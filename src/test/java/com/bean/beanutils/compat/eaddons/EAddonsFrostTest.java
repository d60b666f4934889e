/*
 * Checks that frost rendering and clearing through IceAndFireCompat set and reset the frozen
 * properties for an entity. It also checks that EAddonsFrostPatcher returns the identical class
 * bytes when the given loader can find an InFCapabilities class.
 */
package com.bean.beanutils.compat.eaddons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;
import com.github.alexthe666.iceandfire.entity.FrozenEntityProperties;

import dev.pridavex.memory.EAddonsFrostPatcher;

import java.net.URL;

import net.ilexiconn.llibrary.server.entity.EntityPropertiesHandler;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.launchwrapper.Launch;
import net.mx.eaddons.compat.IceAndFireCompat;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class EAddonsFrostTest {
    @Test
    public void frostGoesToLegacyIceAndFireWithoutTheNewerApi() throws Exception {
        EntityLivingBase entity = new EntityLivingBase(null);
        FrozenEntityProperties frost = EntityPropertiesHandler.INSTANCE.getProperties(entity, FrozenEntityProperties.class);
        IceAndFireCompat.renderFrost(entity);
        // Both flags must be set, with at least 5 ticks left, and clearFrost must reset both.
        assertTrue(IceAndFireCompat.isFrozenByIaf(entity) && frost.clientFrozen && frost.ticksUntilUnfrozen >= 5);
        IceAndFireCompat.clearFrost(entity);
        assertFalse(IceAndFireCompat.isFrozenByIaf(entity) || frost.clientFrozen);

        byte[] original = Launch.classLoader.getClassBytes(IceAndFireCompat.class.getName());
        // The loader finds only paths ending in /InFCapabilities.class. With that resource
        // present, the same array must come back, checked by identity.
        assertSame(original, EAddonsFrostPatcher.patchIfNeeded(original, new ClassLoader(null) {
            @Override public URL getResource(String name) {
                return name.endsWith("/InFCapabilities.class") ? Object.class.getResource("Object.class") : null;
            }
        }));
    }
}
