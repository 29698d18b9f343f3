// Stand-in for Cobblemon's ability registry, loaded from the stand-in data when first asked.
package com.cobblemon.mod.common.api.abilities;

import com.cobblemon.mod.common.data.StandInData;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Abilities {
    private static Map<String, AbilityTemplate> abilities;

    public static synchronized Collection<AbilityTemplate> all() {
        // Filled once on first call and never reloaded, unlike Cobblemon, which refills this
        // registry when data packs reload.
        if (abilities == null) {
            abilities = new LinkedHashMap<>();
            for (String name : StandInData.read("abilities", String[].class)) {
                abilities.put(name, new AbilityTemplate(name));
            }
        }
        return abilities.values();
    }

    public static AbilityTemplate get(String name) {
        all();
        return abilities.get(name);
    }
}
