package com.jallevik.cobblequiz.config;

import com.jallevik.cobblequiz.trivia.Difficulty;
import com.jallevik.cobblequiz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Rewards settings for the quiz; load() returns a stored copy, or writes the constructor defaults
 * when none is read.
 */
@Getter
@Setter
public class Rewards {

    /**
     * The same path is used for both reading and writing, so load() and save() always touch one
     * file.
     */
    private static final String FILE_PATH = "/config/cobblequiz/rewards.json";

    // ── General ──────────────────────────────────────────────────────────────────

    /** Master switch for rewards. */
    private boolean enabled = true;

    /** Give per-question rewards when a player answers correctly. */
    private boolean giveRewardsOnCorrectAnswer = true;

    /** Give a bonus session-completion reward. */
    private boolean giveSessionEndReward = true;

    /** Minimum correct answers a player must have earned to qualify for session-end rewards. */
    private int minimumCorrectForSessionReward = 5;

    // ── Currency ────────────────────────────────────────────────────────────────

    /** Whether currency rewards are given. */
    private boolean currencyEnabled = false;

    /** Message shown after receiving currency. */
    private String currencyMessage = "&aYou received &e%amount% &6%symbol%&a!";

    // ── Per-difficulty reward tiers ──────────────────────────────────────────────

    private DifficultyRewards easy   = new DifficultyRewards();
    private DifficultyRewards medium = new DifficultyRewards();
    private DifficultyRewards hard   = new DifficultyRewards();

    // ── Session completion rewards ───────────────────────────────────────────────

    /** Items that may be granted as a session-completion bonus. */
    private List<RewardItem> sessionCompletionRewards = new ArrayList<>();

    // ─────────────────────────────────────────────────────────────────────────────

    public Rewards() {
        // Easy tier defaults
        easy.setPoints(5);
        easy.setCurrencyMin(5);
        easy.setCurrencyMax(15);
        easy.setCurrencyChance(0.8);
        // Arguments are itemId, minAmount, maxAmount, chance. Here that is 1 to 3 iron ingots,
        // given with a 0.8 chance.
        easy.getItems().add(new RewardItem("minecraft:iron_ingot",  1, 3, 0.8));
        easy.getItems().add(new RewardItem("minecraft:gold_ingot",  1, 2, 0.5));
        easy.getItems().add(new RewardItem("cobblemon:poke_ball",   1, 3, 0.7));
        // %player% is left in the command string as a placeholder. 0.3 runs the command about 3
        // times in 10.
        easy.getCommands().add(new RewardCommand("give %player% minecraft:experience_bottle 1", 0.3));

        // Medium tier defaults
        medium.setPoints(10);
        medium.setCurrencyMin(15);
        medium.setCurrencyMax(35);
        medium.setCurrencyChance(0.9);
        medium.getItems().add(new RewardItem("minecraft:diamond",    1, 2, 0.4));
        medium.getItems().add(new RewardItem("cobblemon:great_ball",  1, 3, 0.6));
        medium.getItems().add(new RewardItem("cobblemon:rare_candy",  1, 1, 0.3));
        medium.getItems().add(new RewardItem("cobblemon:exp_candy_m", 1, 3, 0.5));
        medium.getCommands().add(new RewardCommand("give %player% minecraft:experience_bottle 3", 0.4));

        // Hard tier defaults
        hard.setPoints(20);
        hard.setCurrencyMin(35);
        hard.setCurrencyMax(75);
        // A chance of 1.0 means every hard answer qualifies for currency.
        hard.setCurrencyChance(1.0);
        hard.getItems().add(new RewardItem("minecraft:diamond",      1, 3, 0.6));
        // This is the only tier item whose minimum is above 1, so at least 2 emeralds drop when it
        // is given.
        hard.getItems().add(new RewardItem("minecraft:emerald",      2, 5, 0.5));
        hard.getItems().add(new RewardItem("cobblemon:ultra_ball",   1, 3, 0.7));
        hard.getItems().add(new RewardItem("cobblemon:rare_candy",   1, 2, 0.4));
        hard.getItems().add(new RewardItem("cobblemon:exp_candy_l",  1, 2, 0.4));
        hard.getItems().add(new RewardItem("cobblemon:ability_capsule", 1, 1, 0.1));
        hard.getCommands().add(new RewardCommand("give %player% minecraft:experience_bottle 5", 0.5));

        // Session-completion bonus defaults
        sessionCompletionRewards.add(new RewardItem("minecraft:diamond",          3, 5, 0.8));
        // 0.05 gives the master ball about once in 20 session rewards.
        sessionCompletionRewards.add(new RewardItem("cobblemon:master_ball",     1, 1, 0.05));
        sessionCompletionRewards.add(new RewardItem("cobblemon:rare_candy",      1, 3, 0.5));
    }

    // ─────────────────────────────────────────────────────────────────────────────

    public DifficultyRewards getRewardsForDifficulty(Difficulty difficulty) {
        // A switch expression over the enum has no default branch. Adding a Difficulty constant
        // breaks compilation until a case is added here. A null difficulty throws
        // NullPointerException.
        return switch (difficulty) {
            case EASY   -> easy;
            case MEDIUM -> medium;
            case HARD   -> hard;
        };
    }

    // ── Persistence ──────────────────────────────────────────────────────────────

    public static Rewards load() {
        // A null result, such as when the file is absent, falls back to defaults. Those defaults
        // are written at once so a file exists to edit.
        Rewards loaded = Utils.readFileIfExist(FILE_PATH, Rewards.class);
        if (loaded == null) {
            loaded = new Rewards();
            Utils.writeFile(FILE_PATH, loaded);
        }
        return loaded;
    }

    /**
     * Overwrites the file with the current in-memory values.
     */
    public void save() {
        Utils.writeFile(FILE_PATH, this);
    }

    // ── Inner classes ─────────────────────────────────────────────────────────────

    /** Rewards granted for answering a question of a specific difficulty. */
    @Getter
    @Setter
    public static class DifficultyRewards {
        /**
         * Field defaults for a tier. The Rewards constructor overrides points and currency for all
         * three tiers.
         */
        private int    points         = 10;
        private int    currencyMin    = 0;
        private int    currencyMax    = 0;
        /** Probability (0.0-1.0) that currency is awarded at all. */
        private double currencyChance = 1.0;
        private List<RewardItem>    items    = new ArrayList<>();
        private List<RewardCommand> commands = new ArrayList<>();
    }

    /**
     * A single item that may be given when a reward is granted,
     * with an amount range and a 0.0-1.0 probability.
     */
    @Getter
    @Setter
    public static class RewardItem {
        private String itemId;
        private int    minAmount;
        private int    maxAmount;
        /** Probability this item drops (0.0 = never, 1.0 = always). */
        private double chance;

        /**
         * Leaves itemId null, both amounts 0 and chance 0.0 until setters are called.
         */
        public RewardItem() {}
        public RewardItem(String itemId, int minAmount, int maxAmount, double chance) {
            this.itemId    = itemId;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            this.chance    = chance;
        }
    }

    /** A server command that may be executed as a reward. */
    @Getter
    @Setter
    public static class RewardCommand {
        private String command;
        /** Probability the command runs (0.0-1.0). */
        private double chance;

        public RewardCommand() {}
        public RewardCommand(String command, double chance) {
            this.command = command;
            this.chance  = chance;
        }
    }
}
