// Stand-in for Cobblemon's Learnset: the moves a form learns by level, TM, tutor and egg.
package com.cobblemon.mod.common.api.pokemon.moves;

import com.cobblemon.mod.common.api.moves.MoveTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Learnset {
    private final Map<Integer, List<MoveTemplate>> levelUpMoves = new TreeMap<>();
    private final List<MoveTemplate> tmMoves = new ArrayList<>();
    private final List<MoveTemplate> tutorMoves = new ArrayList<>();
    private final List<MoveTemplate> eggMoves = new ArrayList<>();

    /** Adds a move in Cobblemon's notation: "12:razorleaf", "tm:bodyslam", "tutor:x" or "egg:x". */
    public void add(String entry, MoveTemplate move) {
        String how = entry.substring(0, entry.indexOf(':'));
        switch (how) {
            case "tm" -> tmMoves.add(move);
            case "tutor" -> tutorMoves.add(move);
            case "egg" -> eggMoves.add(move);
            // Any prefix other than these three is read as a level, so entries Cobblemon also
            // accepts, such as "evolution:", throw NumberFormatException here.
            default -> levelUpMoves.computeIfAbsent(Integer.parseInt(how), level -> new ArrayList<>()).add(move);
        }
    }

    public Map<Integer, List<MoveTemplate>> getLevelUpMoves() {
        return levelUpMoves;
    }

    public List<MoveTemplate> getTmMoves() {
        return tmMoves;
    }

    public List<MoveTemplate> getTutorMoves() {
        return tutorMoves;
    }

    public List<MoveTemplate> getEggMoves() {
        return eggMoves;
    }
}
