// Stand-in for Cobblemon's Stat.
package com.cobblemon.mod.common.api.pokemon.stats;

public interface Stat {
}
