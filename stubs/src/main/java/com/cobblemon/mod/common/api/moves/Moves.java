// Stand-in for Cobblemon's move registry, loaded from the stand-in data when first asked.
package com.cobblemon.mod.common.api.moves;

import com.cobblemon.mod.common.data.StandInData;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Moves {
    private static Map<String, MoveTemplate> moves;

    public static synchronized Collection<MoveTemplate> all() {
        if (moves == null) {
            moves = new LinkedHashMap<>();
            for (MoveTemplate move : StandInData.read("moves", MoveTemplate[].class)) {
                moves.put(move.getName(), move);
            }
        }
        return moves.values();
    }

    public static MoveTemplate getByName(String name) {
        all();
        return moves.get(name);
    }
}
