// Stand-in for Cobblemon's data pack: reads the moves, abilities and species of the stand-in
// registries from cobblemon-data.json, written in the notation of Cobblemon's own species files
// (abilities "h:chlorophyll" for a hidden one, moves "16:razorleaf", "tm:bodyslam").
package com.cobblemon.mod.common.data;

import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.moves.categories.DamageCategory;
import com.cobblemon.mod.common.api.pokemon.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.abilities.CommonAbility;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.cobblemon.mod.common.pokemon.requirements.LevelRequirement;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class StandInData {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ElementalType.class,
                    (JsonDeserializer<ElementalType>) (json, type, ctx) -> new ElementalType(json.getAsString()))
            .registerTypeAdapter(DamageCategory.class,
                    (JsonDeserializer<DamageCategory>) (json, type, ctx) -> new DamageCategory(json.getAsString()))
            .registerTypeAdapter(Stat.class,
                    (JsonDeserializer<Stat>) (json, type, ctx) -> Stats.valueOf(json.getAsString()))
            .registerTypeAdapter(PotentialAbility.class, (JsonDeserializer<PotentialAbility>) (json, type, ctx) -> {
                String name = json.getAsString();
                return name.startsWith("h:") ? new HiddenAbility(Abilities.get(name.substring(2)))
                        : new CommonAbility(Abilities.get(name));
            })
            .registerTypeAdapter(Learnset.class, (JsonDeserializer<Learnset>) (json, type, ctx) -> {
                Learnset learnset = new Learnset();
                for (JsonElement entry : json.getAsJsonArray()) {
                    String move = entry.getAsString();
                    learnset.add(move, Moves.getByName(move.substring(move.indexOf(':') + 1)));
                }
                return learnset;
            })
            .registerTypeAdapter(Requirement.class, (JsonDeserializer<Requirement>) (json, type, ctx) -> {
                JsonObject requirement = json.getAsJsonObject();
                // Only the level variant is read, and any other variant Cobblemon knows, such as
                // friendship, throws here.
                if (!requirement.get("variant").getAsString().equals("level")) {
                    throw new IllegalArgumentException("Unknown requirement " + requirement);
                }
                return new LevelRequirement(requirement.get("minLevel").getAsInt());
            })
            .create();

    private static JsonObject data;

    public static synchronized <T> T read(String section, Class<T> type) {
        if (data == null) {
            try (Reader reader = new InputStreamReader(
                    StandInData.class.getResourceAsStream("/cobblemon-data.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read cobblemon-data.json", e);
            }
        }
        return GSON.fromJson(data.get(section), type);
    }
}
