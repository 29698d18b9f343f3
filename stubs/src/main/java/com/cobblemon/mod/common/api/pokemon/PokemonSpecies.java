// Stand-in for Cobblemon's species registry, loaded from the stand-in data when first asked.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.data.StandInData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Collection;
import java.util.List;

public class PokemonSpecies {
    private static List<Species> species;

    public static synchronized Collection<Species> getSpecies() {
        if (species == null) {
            species = List.of(StandInData.read("species", Species[].class));
        }
        return species;
    }
}
