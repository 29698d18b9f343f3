package com.jallevik.cobblequiz.trivia;

/**
 * How hard a question is; picks the reward tier for a correct answer.
 */
public enum Difficulty {
    EASY,
    MEDIUM,
    HARD
}
