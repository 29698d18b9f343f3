// Stand-in for Cobblemon's CommonAbility: a regular (non-hidden) ability of a species.
package com.cobblemon.mod.common.pokemon.abilities;

import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;

public record CommonAbility(AbilityTemplate getTemplate) implements PotentialAbility {
}
