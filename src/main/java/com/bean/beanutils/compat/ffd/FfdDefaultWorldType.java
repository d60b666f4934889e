/*
 * Makes the ffd_cac world type the preselected choice on a world-creation screen by writing that
 * type's func_82747_f value into the screen's selectedIndex int field through reflection. apply
 * returns early when the screen or type is unavailable, resolves the Field on first use and caches
 * it, and swallows reflection failures, logging only the first.
 */
package com.bean.beanutils.compat.ffd;

import java.lang.reflect.Field;

import net.minecraft.world.WorldType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sets the ffd_cac world type as the default selection used by the
 * world-creation screen.
 */
public final class FfdDefaultWorldType {
    private static final Logger LOGGER = LogManager.getLogger("BeanUtils/FFD");

    /**
     * Resolved from the first screen's class and reused by later calls; volatile so a Field set by
     * one thread is visible to others.
     */
    private static volatile Field selectedIndexField;
    private static boolean failureLogged;

    private FfdDefaultWorldType() {
    }

    public static void apply(Object createWorldScreen) {
        WorldType ffd = WorldType.func_77130_a("ffd_cac");
        if (createWorldScreen == null || ffd == null || !ffd.func_77126_d())
            return;

        try {
            Field field = selectedIndexField;
            if (field == null) {
                field = findSelectedIndex(createWorldScreen.getClass());
                field.setAccessible(true);
                selectedIndexField = field;
            }

            field.setInt(createWorldScreen, ffd.func_82747_f());
        } catch (ReflectiveOperationException | SecurityException error) {
            if (!failureLogged) {
                failureLogged = true;
                LOGGER.warn("Could not select ffd_cac as the new-world default", error);
            }
        }
    }

    private static Field findSelectedIndex(Class<?> guiClass) throws NoSuchFieldException {
        try {
            return guiClass.getDeclaredField("selectedIndex");
        } catch (NoSuchFieldException developmentNameMissing) {
            return guiClass.getDeclaredField("field_146331_K");
        }
    }
}
