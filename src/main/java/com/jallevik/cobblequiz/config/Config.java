/*
 * Loads the quiz settings from a JSON file, or creates and writes a default file when the read
 * returns null. The constructor fills in defaults: every QuestionType gets weight 10 and is
 * enabled, most types get templates, and a few names are blacklisted. After a load,
 * addMissingQuestionTypes adds weights and templates for enum constants that the file does not
 * have yet, and rewrites the file only when it added something. The lookup methods fall back to
 * defaults for keys the file does not contain.
 */
package com.jallevik.cobblequiz.config;

import com.jallevik.cobblequiz.trivia.QuestionType;
import com.jallevik.cobblequiz.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Config {
    /**
     * One path is shared by load, addMissingQuestionTypes and save, so all three read and write
     * the same file.
     */
    private static final String FILE_PATH = "/config/cobblequiz/config.json";

    private boolean debug = false;
    
    private int questionTimeoutSeconds = 60;
    
    private int pointsPerCorrectAnswer = 10;
    
    private int pointsDeductedWrongAnswer = 0;
    
    private int maxQuestionsPerSession = 10;
    
    private boolean allowMultipleAttempts = false;
    
    private boolean caseSensitiveAnswers = false;
    
    private boolean broadcastQuestions = false;
    
    private int cooldownBetweenQuestions = 5;

    private boolean chatAnswerMode = true;

    private boolean hideAnswersInChat = true;

    private boolean autoStartEnabled = true;

    private int autoStartIntervalMinutes = 60;

    private int autoStartQuestionCount = 10;
    
    /**
     * Keys are QuestionType constant names as plain strings, so a key in the file that matches no
     * constant is kept but never looked up.
     */
    private Map<String, Integer> questionTypeWeights = new LinkedHashMap<>();
    
    /**
     * Holds constant names, and isQuestionTypeEnabled checks this list directly, so a type missing
     * from it is off whatever its weight.
     */
    private List<String> enabledQuestionTypes = new ArrayList<>();

    private Map<String, String> questionTemplates = new LinkedHashMap<>();

    private List<String> pokemonBlacklist = new ArrayList<>();

    private List<String> moveBlacklist = new ArrayList<>();

    private List<String> berryBlacklist = new ArrayList<>();
    
    public Config() {
        // Each constant gets the same weight of 10 and is enabled, so a fresh config treats all
        // types equally.
        for (QuestionType type : QuestionType.values()) {
            this.questionTypeWeights.put(type.name(), 10);
            this.enabledQuestionTypes.add(type.name());
        }

        this.questionTemplates.put(QuestionType.MOVE_LEARN_LEVEL.name(),
            "At what level does %pokemon% learn %move%?");
        this.questionTemplates.put(QuestionType.HIDDEN_ABILITY.name(),
            "What is %pokemon%'s Hidden Ability?");
        this.questionTemplates.put(QuestionType.PRIMARY_TYPE.name(),
            "What is %pokemon%'s primary type?");
        this.questionTemplates.put(QuestionType.SECONDARY_TYPE.name(),
            "What is %pokemon%'s secondary type?");
        this.questionTemplates.put(QuestionType.EVOLUTION_LEVEL.name(),
            "At what level does %pokemon% evolve?");
        this.questionTemplates.put(QuestionType.BASE_STAT_TOTAL.name(),
            "What is %pokemon%'s base stat total?");
        this.questionTemplates.put(QuestionType.SPECIFIC_BASE_STAT.name(),
            "What is %pokemon%'s base %stat%?");
        this.questionTemplates.put(QuestionType.ABILITY_POKEMON.name(),
            "Name a Pokemon that can have the ability %ability%:");
        this.questionTemplates.put(QuestionType.MOVE_TYPE.name(),
            "What type is the move %move%?");
        this.questionTemplates.put(QuestionType.MOVE_CATEGORY.name(),
            "What category is the move %move%? (Physical/Special/Status)");
        this.questionTemplates.put(QuestionType.MOVE_POWER.name(),
            "What is the base power of %move%?");
        this.questionTemplates.put(QuestionType.MOVE_ACCURACY.name(),
            "What is the accuracy of %move%?");
        this.questionTemplates.put(QuestionType.EGG_GROUP.name(),
            "Name an egg group that %pokemon% belongs to:");
        this.questionTemplates.put(QuestionType.POKEDEX_NUMBER.name(),
            "What is %pokemon%'s National Pokedex number?");
        this.questionTemplates.put(QuestionType.WEIGHT.name(),
            "How much does %pokemon% weigh in kg?");
        this.questionTemplates.put(QuestionType.HEIGHT.name(),
            "How tall is %pokemon% in meters?");
        this.questionTemplates.put(QuestionType.REGULAR_ABILITY.name(),
            "Name a regular (non-hidden) ability that %pokemon% can have:");
        this.questionTemplates.put(QuestionType.CATCH_RATE.name(),
            "What is %pokemon%'s catch rate?");
        this.questionTemplates.put(QuestionType.BERRY_FLAVOR.name(),
            "Name a flavor that %berry% has:");
        this.questionTemplates.put(QuestionType.FLAVOR_STAT.name(),
            "Which riding stat does the %flavor% flavor boost?");
        this.questionTemplates.put(QuestionType.FLAVOR_BERRY.name(),
            "Name a berry that has %flavor% flavor:");
        this.questionTemplates.put(QuestionType.POKEMON_SCRAMBLE.name(),
            "Unscramble this Pokemon name: %scrambled%");
        this.questionTemplates.put(QuestionType.MOVE_POKEMON.name(),
            "Name a Pokemon that can learn %move%:");

        // addAll on the ArrayList keeps the list mutable, which assigning the List.of result would
        // not.
        this.pokemonBlacklist.addAll(List.of("missingno"));
        this.moveBlacklist.addAll(List.of("struggle"));
    }
    
    public static Config load() {
        // A null result is treated as no usable file, and the defaults are written at once so the
        // file exists on the next start.
        Config config = Utils.readFileIfExist(FILE_PATH, Config.class);
        if (config == null) {
            config = new Config();
            Utils.writeFile(FILE_PATH, config);
        } else {
            // Only configs that were read from the file are merged, because a fresh Config already
            // covers every constant.
            config.addMissingQuestionTypes();
        }
        return config;
    }
    
    /**
     * Fills gaps for constants added to QuestionType after the file was written, and leaves
     * entries the user already has untouched.
     */
    private void addMissingQuestionTypes() {
        boolean changed = false;
        // A fresh instance supplies templates: its getQuestionTemplate returns the constructor's
        // text, or the enum's default for a type the constructor did not list.
        Config defaults = new Config();
        for (QuestionType type : QuestionType.values()) {
            if (!this.questionTypeWeights.containsKey(type.name())) {
                this.questionTypeWeights.put(type.name(), 10);
                // A type is enabled here only when its weight was also missing, so a type the user
                // kept weighted but removed from the list stays disabled; the contains check stops
                // duplicate names.
                if (!this.enabledQuestionTypes.contains(type.name())) {
                    this.enabledQuestionTypes.add(type.name());
                }
                changed = true;
            }
            if (!this.questionTemplates.containsKey(type.name())) {
                this.questionTemplates.put(type.name(), defaults.getQuestionTemplate(type));
                changed = true;
            }
        }
        // The file is rewritten only when something was added, so an up-to-date file is left as it
        // is.
        if (changed) {
            Utils.writeFile(FILE_PATH, this);
        }
    }
    
    public void save() {
        Utils.writeFile(FILE_PATH, this);
    }
    
    public String getQuestionTemplate(QuestionType type) {
        // A key missing from the map falls back to the enum's own template.
        return this.questionTemplates.getOrDefault(type.name(), type.getDefaultTemplate());
    }

    public int getQuestionWeight(QuestionType type) {
        // The fallback of 10 matches the weight the constructor gives every type.
        return this.questionTypeWeights.getOrDefault(type.name(), 10);
    }
    
    public boolean isQuestionTypeEnabled(QuestionType type) {
        return this.enabledQuestionTypes.contains(type.name());
    }
}
