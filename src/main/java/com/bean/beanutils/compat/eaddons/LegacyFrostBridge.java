/*
 * Drives another mod's per-entity frozen properties through reflection, so this code has no
 * compile-time dependency on that mod. The three public methods pass an operation code to access,
 * which lazily builds one shared Bindings through initialize and then reads the frozen flag,
 * renders frost or clears it. Any reflective, runtime or linkage error sets failed. After that,
 * every later call returns false without retrying.
 */
package com.bean.beanutils.compat.eaddons;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reflective adapter to Ice and Fire's FrozenEntityProperties for the
 * Enigmatic Addons frost effects.
 */
public final class LegacyFrostBridge {
    private static final Logger LOG = LogManager.getLogger("BeanUtils EAddons IAF Compat");
    /**
     * Published once by initialize. It stays null if resolving the API threw.
     */
    private static volatile Bindings bindings;
    private static volatile boolean attempted;
    /**
     * Never reset, so one error disables the bridge for the rest of the run.
     */
    private static volatile boolean failed;

    private LegacyFrostBridge() {
    }

    public static void renderFrost(Object entity) {
        access(entity, 0);
    }

    public static boolean isFrozenByIaf(Object entity) {
        return access(entity, 1);
    }

    public static void clearFrost(Object entity) {
        access(entity, 2);
    }

    // operation: 0 renders frost, 1 queries the frozen flag, 2 clears frost.
    private static boolean access(Object entity, int operation) {
        // False is also the normal result for render and clear. Callers can only rely on it from
        // isFrozenByIaf.
        if (entity == null || failed) return false;
        try {
            Bindings api = initialize();
            Object properties = api.properties(entity);
            if (properties == null) return false;
            // A plain field read. Querying never triggers a sync.
            if (operation == 1) return api.frozen.getBoolean(properties);
            if (operation == 2) api.clear(properties); else api.render(properties);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ex) {
            // The exception that initialize throws on a failed lookup also lands here. So a
            // missing API is logged once, and later calls stop at the early return.
            failed = true;
            LOG.error("Legacy Ice and Fire integration disabled after an API error. Enigmatic Addons' own frost effects remain available; check the mod versions.", ex);
        }
        return false;
    }

    private static Bindings initialize() throws ReflectiveOperationException {
        // Double-checked locking. Because attempted is volatile, a thread that sees it true also
        // sees the bindings written before it.
        if (!attempted) synchronized (LegacyFrostBridge.class) {
            if (!attempted) try {
                ClassLoader loader = LegacyFrostBridge.class.getClassLoader();
                // The handler class is initialized so that its static INSTANCE field is populated.
                // The properties class is only loaded, because its Class object is all that is
                // needed.
                Class<?> handler = Class.forName(
                        "net.ilexiconn.llibrary.server.entity.EntityPropertiesHandler", true, loader);
                Class<?> properties = Class.forName(
                        "com.github.alexthe666.iceandfire.entity.FrozenEntityProperties", false, loader);
                bindings = new Bindings(handler, properties);
                LOG.info("Using FrozenEntityProperties for frost immunity, frost checks and freeze rendering.");
            } finally {
                // Set even when resolution throws, so initialization is tried once. The exception
                // still propagates to access.
                attempted = true;
            }
        }
        // Reached only when an earlier attempt ended without bindings. It fails rather than
        // resolving again.
        if (bindings == null) throw new IllegalStateException("No supported legacy frost API");
        return bindings;
    }

    static final class Bindings {
        final Object handler;
        final Class<?> propertyType;
        final Method getProperties;
        final Method setFrozenFor;
        final Method sync;
        final Field frozen;
        final Field ticks;

        Bindings(Class<?> handlerType, Class<?> propertyType) throws ReflectiveOperationException {
            handler = handlerType.getField("INSTANCE").get(null);
            this.propertyType = propertyType;
            Method getter = null;
            // Exactly one public getProperties(x, Class) overload must exist. None or several
            // throw, so an unfamiliar API shape disables the bridge instead of calling the wrong
            // method.
            for (Method method : handlerType.getMethods()) {
                if (method.getName().equals("getProperties") && method.getParameterCount() == 2
                        && method.getParameterTypes()[1] == Class.class) {
                    if (getter != null) throw new NoSuchMethodException("Ambiguous getProperties API");
                    getter = method;
                }
            }
            if (getter == null) throw new NoSuchMethodException("getProperties");
            getProperties = getter;
            frozen = propertyType.getField("isFrozen");
            ticks = propertyType.getField("ticksUntilUnfrozen");
            // Checking the field types here guarantees that the getBoolean, getInt and setInt
            // calls below cannot fail on type.
            if (frozen.getType() != boolean.class || ticks.getType() != int.class) {
                throw new NoSuchFieldException("Incompatible freeze properties");
            }
            setFrozenFor = propertyType.getMethod("setFrozenFor", int.class);
            sync = propertyType.getMethod("sync");
        }

        Object properties(Object entity) throws ReflectiveOperationException {
            // Looks up the entity's frost properties through the LLibrary handler.
            return getProperties.invoke(handler, entity, propertyType);
        }

        void render(Object properties) throws ReflectiveOperationException {
            boolean before = frozen.getBoolean(properties);
            // Requests a 5-tick freeze. If the call leaves the entity frozen with fewer than 5
            // ticks, the count is raised: 2 becomes 5, while 40 is kept.
            setFrozenFor.invoke(properties, 5);
            boolean after = frozen.getBoolean(properties);
            if (after && ticks.getInt(properties) < 5) ticks.setInt(properties, 5);
            // Syncs only when the frozen flag flipped, so repeated renders on an already frozen
            // entity send nothing.
            if (before != after) sync.invoke(properties);
        }

        void clear(Object properties) throws ReflectiveOperationException {
            // Writes and syncs only when something is set, so clearing already-clear properties
            // costs no sync.
            if (frozen.getBoolean(properties) || ticks.getInt(properties) != 0) {
                frozen.setBoolean(properties, false);
                ticks.setInt(properties, 0);
                sync.invoke(properties);
            }
        }
    }
}
