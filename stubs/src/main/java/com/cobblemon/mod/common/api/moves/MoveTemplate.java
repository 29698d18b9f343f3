// Stand-in for Cobblemon's MoveTemplate. Accuracy -1 is a move that never misses; power 0 a status move.
package com.cobblemon.mod.common.api.moves;

import com.cobblemon.mod.common.api.moves.categories.DamageCategory;
import com.cobblemon.mod.common.api.types.ElementalType;

public class MoveTemplate {
    private String name;
    private ElementalType elementalType;
    private DamageCategory damageCategory;
    private double power;
    private double accuracy;

    public String getName() {
        return name;
    }

    public ElementalType getElementalType() {
        return elementalType;
    }

    public DamageCategory getDamageCategory() {
        return damageCategory;
    }

    public double getPower() {
        return power;
    }

    public double getAccuracy() {
        return accuracy;
    }
}
