// Stand-in for Cobblemon's FormData: one form of a species, with its abilities and moves.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.pokemon.moves.Learnset;

import java.util.List;

public class FormData {
    private final List<PotentialAbility> abilities;
    private final Learnset moves;

    public FormData(List<PotentialAbility> abilities, Learnset moves) {
        this.abilities = abilities;
        this.moves = moves;
    }

    public List<PotentialAbility> getAbilities() {
        return abilities;
    }

    public Learnset getMoves() {
        return moves;
    }
}
