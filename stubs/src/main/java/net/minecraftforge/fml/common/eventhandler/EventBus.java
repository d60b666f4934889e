// Stand-in for Forge's EventBus: @SubscribeEvent methods of registered objects, called by priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        if (listeners.stream().anyMatch(l -> l[0] == target)) return;
        // Forge registers a Class's static subscribers; here passing a Class registers nothing.
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Methods with other parameter counts are skipped silently; Forge rejects them with an
            // exception.
            if (subscribe != null && method.getParameterCount() == 1) listeners.add(new Object[] {target, method, subscribe});
        }
        listeners.sort(Comparator.comparing(l -> ((SubscribeEvent) l[2]).priority()));
    }

    public void unregister(Object target) { listeners.removeIf(l -> l[0] == target); }

    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method method = (Method) listener[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCanceled() && !((SubscribeEvent) listener[2]).receiveCanceled()) continue;
            Type parameter = method.getGenericParameterTypes()[0];
            if (event instanceof GenericEvent && parameter instanceof ParameterizedType
                    && !((ParameterizedType) parameter).getActualTypeArguments()[0].equals(((GenericEvent<?>) event).getGenericType())) continue;
            try {
                method.invoke(listener[0], event);
            } catch (InvocationTargetException failure) {
                throw new RuntimeException(failure.getCause());
            } catch (IllegalAccessException failure) {
                throw new IllegalStateException(failure);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
