// Stand-in for Cobblemon's LevelRequirement: the Pokemon must have reached a level.
package com.cobblemon.mod.common.pokemon.requirements;

import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

public class LevelRequirement implements Requirement {
    private final int minLevel;

    public LevelRequirement(int minLevel) {
        this.minLevel = minLevel;
    }
}
