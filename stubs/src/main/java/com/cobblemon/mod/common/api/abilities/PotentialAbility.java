// Stand-in for Cobblemon's PotentialAbility: an ability a species may have.
package com.cobblemon.mod.common.api.abilities;

public interface PotentialAbility {
    AbilityTemplate getTemplate();
}
