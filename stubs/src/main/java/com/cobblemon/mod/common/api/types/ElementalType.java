// Stand-in for Cobblemon's ElementalType: a Pokemon or move type such as "grass".
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final String name;

    public ElementalType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
