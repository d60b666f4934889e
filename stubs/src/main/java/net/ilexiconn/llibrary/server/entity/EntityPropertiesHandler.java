// Stand-in for LLibrary's EntityPropertiesHandler: each entity's properties objects, made on first request.
package net.ilexiconn.llibrary.server.entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;

public class EntityPropertiesHandler {
    public static final EntityPropertiesHandler INSTANCE = new EntityPropertiesHandler();
    private final Map<List<Object>, Object> properties = new HashMap<>();

    public <T> T getProperties(Entity entity, Class<T> type) throws ReflectiveOperationException {
        List<Object> key = Arrays.asList(entity, type);
        // Made on first request here; LLibrary attaches registered properties when the entity is
        // constructed.
        if (!properties.containsKey(key)) properties.put(key, type.newInstance());
        return type.cast(properties.get(key));
    }
}
