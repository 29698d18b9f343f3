/*
 * Defines a fixed catalogue of trivia question kinds, each bound at construction to a prompt
 * template with percent-delimited placeholders and one of the four answer categories nested at the
 * bottom. The enum only stores these pairs; filling in placeholders and checking answers happen
 * elsewhere, and the values are read through Lombok-generated getters.
 */
package com.jallevik.cobblequiz.trivia;

import lombok.Getter;

/**
 * Represents every type of question the engine can generate.
 * Each constant carries the default template string (with %pokemon%, %move%, etc.)
 * and the {@link AnswerType} of answer it expects.
 */
@Getter
public enum QuestionType {
    /**
     * This template has two placeholders, %pokemon% and %move%, so filling it needs both values;
     * SPECIFIC_BASE_STAT likewise needs %pokemon% and %stat%, while the other templates need one.
     */
    MOVE_LEARN_LEVEL(
        "At what level does %pokemon% learn %move%?",
        AnswerType.NUMERIC
    ),
    MOVE_TYPE(
        "What type is the move %move%?",
        AnswerType.SINGLE_TEXT
    ),
    MOVE_CATEGORY(
        "What category is the move %move%?",
        AnswerType.SINGLE_TEXT
    ),
    MOVE_POWER(
        "What is the base power of %move%?",
        AnswerType.NUMERIC
    ),
    MOVE_ACCURACY(
        "What is the accuracy of %move%?",
        AnswerType.NUMERIC
    ),
    HIDDEN_ABILITY(
        "What is %pokemon%'s Hidden Ability?",
        AnswerType.SINGLE_TEXT
    ),
    /**
     * Unlike HIDDEN_ABILITY, which is SINGLE_TEXT, the prompt here asks for one of possibly
     * several regular abilities, hence MULTIPLE_VALID.
     */
    REGULAR_ABILITY(
        "Name a regular ability that %pokemon% can have:",
        AnswerType.MULTIPLE_VALID
    ),
    ABILITY_POKEMON(
        "Name a Pokemon that can have the ability %ability%:",
        AnswerType.MULTIPLE_VALID
    ),
    PRIMARY_TYPE(
        "What is %pokemon%'s primary type?",
        AnswerType.SINGLE_TEXT
    ),
    SECONDARY_TYPE(
        "What is %pokemon%'s secondary type?",
        AnswerType.SINGLE_TEXT
    ),
    EVOLUTION_LEVEL(
        "At what level does %pokemon% evolve?",
        AnswerType.NUMERIC
    ),
    BASE_STAT_TOTAL(
        "What is %pokemon%'s base stat total?",
        AnswerType.NUMERIC
    ),
    SPECIFIC_BASE_STAT(
        "What is %pokemon%'s base %stat%?",
        AnswerType.NUMERIC
    ),
    EGG_GROUP(
        "Name an egg group that %pokemon% belongs to:",
        AnswerType.MULTIPLE_VALID
    ),
    POKEDEX_NUMBER(
        "What is %pokemon%'s National Pokedex number?",
        AnswerType.NUMERIC
    ),
    /**
     * WEIGHT and HEIGHT are the only NUMERIC_RANGE constants, and their prompts fix the units as
     * kilograms and meters.
     */
    WEIGHT(
        "How much does %pokemon% weigh in kg?",
        AnswerType.NUMERIC_RANGE
    ),
    HEIGHT(
        "How tall is %pokemon% in meters?",
        AnswerType.NUMERIC_RANGE
    ),
    CATCH_RATE(
        "What is %pokemon%'s catch rate?",
        AnswerType.NUMERIC
    ),
    BERRY_FLAVOR(
        "Name a flavor that %berry% has:",
        AnswerType.MULTIPLE_VALID
    ),
    FLAVOR_STAT(
        "Which riding stat does %flavor% flavor boost?",
        AnswerType.SINGLE_TEXT
    ),
    FLAVOR_BERRY(
        "Name a berry that has %flavor% flavor:",
        AnswerType.MULTIPLE_VALID
    ),
    /**
     * %scrambled% is the one placeholder that does not name a Pokemon, move, ability, berry,
     * flavor or stat; it stands for the scrambled text shown to players.
     */
    POKEMON_SCRAMBLE(
        "Unscramble this Pokemon name: %scrambled%",
        AnswerType.SINGLE_TEXT
    ),
    MOVE_POKEMON(
        "Name a Pokemon that can learn %move%:",
        AnswerType.MULTIPLE_VALID
    );

    private final String defaultTemplate;
    private final AnswerType answerType;

    QuestionType(String defaultTemplate, AnswerType answerType) {
        this.defaultTemplate = defaultTemplate;
        this.answerType = answerType;
    }

    public enum AnswerType {
        /** Single known text answer. */
        SINGLE_TEXT,
        /** Several valid answers. */
        MULTIPLE_VALID,
        /** Numeric answer. */
        NUMERIC,
        /** Numeric answer within a range. */
        NUMERIC_RANGE
    }
}
