// Stand-in for Minecraft 1.12.2's AdvancementManager: builds the built-in advancements read with its Gson.
package net.minecraft.advancements;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.util.ResourceLocation;

public class AdvancementManager {
    /**
     * Reads only each criterion's trigger; the game also reads parent, display, rewards and
     * trigger conditions.
     */
    public static final Gson field_192783_b = new GsonBuilder().registerTypeAdapter(Advancement.Builder.class,
            (JsonDeserializer<Advancement.Builder>) (json, type, context) -> {
                JsonObject criteria = json.getAsJsonObject().getAsJsonObject("criteria");
                if (criteria == null || criteria.size() == 0) throw new JsonParseException("Advancement criteria cannot be empty");
                Advancement.Builder builder = new Advancement.Builder();
                for (Entry<String, com.google.gson.JsonElement> entry : criteria.entrySet()) {
                    builder.criteria.put(entry.getKey(), new Criterion(entry.getValue().getAsJsonObject().get("trigger").getAsString()));
                }
                return builder;
            }).create();
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public AdvancementManager(File advancementsDir) {
        func_192779_a();
    }

    public void func_192779_a() {
        Map<ResourceLocation, Advancement.Builder> builders = new HashMap<>();
        func_192777_a(builders);
        advancements.clear();
        for (Entry<ResourceLocation, Advancement.Builder> entry : builders.entrySet()) {
            advancements.put(entry.getKey(), entry.getValue().func_192056_a(entry.getKey()));
        }
    }

    /**
     * Empty here, unlike the game, which loads its built-in advancement files into the map.
     */
    private void func_192777_a(Map<ResourceLocation, Advancement.Builder> builders) {
    }

    public Advancement func_192778_a(ResourceLocation id) { return advancements.get(id); }
}
