// Stand-in for Forge's RegistryEvent.MissingMappings: saved registry entries that are no longer registered.
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) { super(type); }

    public static class MissingMappings<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final List<Mapping<T>> mappings;

        public MissingMappings(Class<T> type, List<Mapping<T>> mappings) {
            super(type);
            this.mappings = mappings;
        }

        /**
         * Forge returns only mappings in the active mod's domain, as an immutable copy; this stub
         * returns the list given.
         */
        public List<Mapping<T>> getMappings() { return mappings; }

        public static class Mapping<T extends IForgeRegistryEntry<T>> {
            public final ResourceLocation key;
            public final int id;
            private T target;

            public Mapping(ResourceLocation key, int id) {
                this.key = key;
                this.id = id;
            }

            public void remap(T target) { this.target = target; }

            public T getTarget() { return target; }
        }
    }
}
