// Stand-in for Forge's IForgeRegistryEntry: an entry that knows its registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        /**
         * Forge throws if a name is already set; this stub overwrites it.
         */
        @Override public final V setRegistryName(ResourceLocation name) {
            registryName = name;
            return (V) this;
        }

        public final V setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }

        @Override public final ResourceLocation getRegistryName() { return registryName; }
    }
}
