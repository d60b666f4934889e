// Stand-in for Minecraft 1.12.2's Advancement: an id and its criteria; Builder is what the JSON files read into.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation field_192075_a;
    private final Map<String, Criterion> field_192080_f;

    public Advancement(ResourceLocation id, Map<String, Criterion> criteria) {
        field_192075_a = id;
        field_192080_f = criteria;
    }

    public ResourceLocation func_192067_g() { return field_192075_a; }

    public Map<String, Criterion> func_192073_f() { return field_192080_f; }

    public static class Builder {
        final Map<String, Criterion> criteria = new LinkedHashMap<>();

        public Advancement func_192056_a(ResourceLocation id) { return new Advancement(id, criteria); }
    }
}
