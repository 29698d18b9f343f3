// Stand-in for Cobblemon's evolution Requirement.
package com.cobblemon.mod.common.api.pokemon.requirement;

public interface Requirement {
}
