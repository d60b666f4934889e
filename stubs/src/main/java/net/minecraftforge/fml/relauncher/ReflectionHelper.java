// Stand-in for Forge's ReflectionHelper: the first declared field among several names, made accessible.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    public static Field findField(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException tryNext) {
                // try the next name
            }
        }
        throw new IllegalStateException("None of " + String.join(", ", names) + " in " + type.getName());
    }
}
