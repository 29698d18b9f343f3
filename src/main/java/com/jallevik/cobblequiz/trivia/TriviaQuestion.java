package com.jallevik.cobblequiz.trivia;

import com.jallevik.cobblequiz.CobbleQuiz;

import java.util.HashSet;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents a single trivia question with its metadata.
 * Uses Builder pattern for construction.
 */
@Getter
@Builder
public class TriviaQuestion {
    
    /**
     * getAnswerType on this type decides which matching branch isCorrect uses.
     */
    private final QuestionType type;
    private final String questionText;
    
    /**
     * The accepted text answers
     */
    private final Set<String> validAnswers;
    
    /**
     * The answer for display/announcement purposes
     */
    private final String displayAnswer;
    
    /**
     * For NUMERIC, NUMERIC_RANGE: The expected numeric value
     */
    private final Double numericAnswer;
    
    /**
     * For NUMERIC_RANGE: The maximum absolute difference accepted (defaults to 0.1)
     */
    private final Double numericTolerance;
    
    /**
     * Difficulty level of this question
     */
    private final Difficulty difficulty;
    
    /**
     * Checks if the player's answer is correct.
     * 
     * @param playerAnswer The answer given by the player
     * @return true if the answer is correct
     */
    public boolean isCorrect(String playerAnswer) {
        // Null or blank answers are rejected before config is read.
        if (playerAnswer == null || playerAnswer.trim().isEmpty()) {
            return false;
        }
        
        // All whitespace is removed, so "Mr Mime" and "MrMime" are the same answer.
        String normalizedAnswer = normalizeAnswer(playerAnswer);
        boolean caseSensitive = CobbleQuiz.config.isCaseSensitiveAnswers();
        
        switch (type.getAnswerType()) {
            case SINGLE_TEXT:
            case MULTIPLE_VALID:
                return matchesValidAnswer(normalizedAnswer, caseSensitive);
                
            case NUMERIC:
                // Text answers are tried first, so spelled-out forms can be listed in
                // validAnswers.
                if (matchesValidAnswer(normalizedAnswer, caseSensitive)) return true;
                try {
                    // Whole numbers only: "25.0" fails to parse. intValue truncates, so an
                    // expected 25.9 accepts "25".
                    int playerNum = Integer.parseInt(normalizedAnswer);
                    return numericAnswer != null && playerNum == numericAnswer.intValue();
                } catch (NumberFormatException e) {
                    return false;
                }
                
            case NUMERIC_RANGE:
                // First check if it matches any text in validAnswers
                if (matchesValidAnswer(normalizedAnswer, caseSensitive)) return true;
                // Then check numeric range
                try {
                    // The bound is inclusive. With an expected 10 and the default tolerance 0.1,
                    // 9.95 is accepted and 10.2 is rejected.
                    double playerNum = Double.parseDouble(normalizedAnswer);
                    double tolerance = numericTolerance != null ? numericTolerance : 0.1;
                    return numericAnswer != null && 
                           Math.abs(playerNum - numericAnswer) <= tolerance;
                } catch (NumberFormatException e) {
                    return false;
                }
        }
        
        // Answer types without a case above always count as wrong.
        return false;
    }
    
    /**
     * Checks a normalized answer against each normalized valid answer.
     */
    private boolean matchesValidAnswer(String normalizedAnswer, boolean caseSensitive) {
        for (String validAnswer : validAnswers) {
            // Valid answers are normalized on every check, so they may be stored with spaces.
            String normalizedValid = normalizeAnswer(validAnswer);
            if (caseSensitive) {
                if (normalizedAnswer.equals(normalizedValid)) return true;
            } else {
                if (normalizedAnswer.equalsIgnoreCase(normalizedValid)) return true;
            }
        }
        return false;
    }

    /**
     * Normalizes an answer by trimming and removing all whitespace.
     * 
     * @param answer The raw answer
     * @return The normalized answer
     */
    private String normalizeAnswer(String answer) {
        String normalized = answer.trim();
        
        // Remove all whitespace
        normalized = normalized.replaceAll("\\s+", "");
        
        return normalized;
    }
    
    /**
     * Returns a hint for the current question.
     * 
     * @return The first letter of the display answer, else of the first valid answer, else "?"
     */
    public String getHint() {
        if (displayAnswer != null && !displayAnswer.isEmpty()) {
            // Takes one UTF-16 unit, not necessarily a whole character.
            return displayAnswer.substring(0, 1);
        }
        if (!validAnswers.isEmpty()) {
            // HashSet order is unspecified, so which answer counts as "first" is arbitrary.
            String first = validAnswers.iterator().next();
            return first.isEmpty() ? "?" : first.substring(0, 1);
        }
        return "?";
    }
    
    /**
     * Checks if this question has multiple valid answers.
     */
    public boolean hasMultipleValidAnswers() {
        // True for MULTIPLE_VALID even when only one answer is listed.
        return type.getAnswerType() == QuestionType.AnswerType.MULTIPLE_VALID || validAnswers.size() > 1;
    }
    
    /**
     * Lombok keeps these field initializers as builder defaults: an empty set and MEDIUM
     * difficulty unless set.
     */
    public static class TriviaQuestionBuilder {
        private Set<String> validAnswers = new HashSet<>();
        private Difficulty difficulty = Difficulty.MEDIUM;

        /**
         * Adds a valid answer to the question.
         */
        public TriviaQuestionBuilder addValidAnswer(String answer) {
            // Duplicates collapse because validAnswers is a set.
            this.validAnswers.add(answer);
            return this;
        }
        
        /**
         * Adds multiple valid answers.
         */
        public TriviaQuestionBuilder addValidAnswers(Iterable<String> answers) {
            for (String answer : answers) {
                this.validAnswers.add(answer);
            }
            return this;
        }
    }
}
