// Stand-in for Cobblemon's Species. Height and weight are in tenths of a metre and of a kilogram,
// as Cobblemon keeps them.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Species {
    private String name;
    private int nationalPokedexNumber;
    private boolean implemented;
    private ElementalType primaryType;
    private ElementalType secondaryType;
    private HashMap<Stat, Integer> baseStats;
    private int catchRate;
    private float height;
    private float weight;
    private Set<EggGroup> eggGroups;
    private List<PotentialAbility> abilities;
    private Learnset moves;
    private Set<Evolution> evolutions;

    public String getName() {
        return name;
    }

    public int getNationalPokedexNumber() {
        return nationalPokedexNumber;
    }

    public boolean getImplemented() {
        return implemented;
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    public ElementalType getSecondaryType() {
        return secondaryType;
    }

    public HashMap<Stat, Integer> getBaseStats() {
        return baseStats;
    }

    public int getCatchRate() {
        return catchRate;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public Set<EggGroup> getEggGroups() {
        return eggGroups;
    }

    public Set<Evolution> getEvolutions() {
        return evolutions;
    }

    public FormData getStandardForm() {
        // Each call builds a new FormData around this species' lists, unlike Cobblemon, which
        // keeps one standard form per species.
        return new FormData(abilities, moves);
    }
}
