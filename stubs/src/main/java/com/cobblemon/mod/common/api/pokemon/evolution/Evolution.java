// Stand-in for Cobblemon's Evolution: what a species evolves into, under which requirements.
package com.cobblemon.mod.common.api.pokemon.evolution;

import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

import java.util.List;

public class Evolution {
    private String result;
    private List<Requirement> requirements;

    public List<Requirement> getRequirements() {
        return requirements;
    }
}
