package com.jallevik.cobblequiz.trivia;

import com.jallevik.cobblequiz.CobbleQuiz;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.server.level.ServerPlayer;

/**
 * Represents the trivia session state for a single player.
 */
@Getter
@Setter
public class TriviaSession {
    
    /**
     * Per-player state, separate from the single global session in TriviaManager.
     */
    private final UUID playerId;
    private final String playerName;
    private TriviaQuestion currentQuestion;
    private int score;
    private int questionsAnswered;
    private int correctAnswers;
    private long questionStartTime;
    private ScheduledFuture<?> timeoutTask;
    private boolean active;
    
    public TriviaSession(ServerPlayer player) {
        this.playerId = player.getUUID();
        this.playerName = player.getName().getString();
        this.score = 0;
        this.questionsAnswered = 0;
        this.correctAnswers = 0;
        this.active = true;
    }
    
    /**
     * Sets a new question and records the start time.
     */
    public void setNewQuestion(TriviaQuestion question) {
        this.currentQuestion = question;
        // Wall-clock time, so a system clock change shifts the elapsed time.
        this.questionStartTime = System.currentTimeMillis();
    }
    
    /**
     * Cancels the current timeout task if it exists.
     */
    public void cancelTimeout() {
        if (timeoutTask != null && !timeoutTask.isDone()) {
            timeoutTask.cancel(false);
            // Cleared only when it was cancelled. A finished task stays referenced.
            timeoutTask = null;
        }
    }
    
    /**
     * Adds points to the player's score, never going below zero.
     */
    public void addPoints(int points) {
        this.score += points;
        // Floors the score at zero: a score of 3 plus -5 becomes 0.
        if (this.score < 0) {
            this.score = 0;
        }
    }
    
    /**
     * Records a correct answer.
     */
    public void recordCorrectAnswer() {
        this.correctAnswers++;
        this.questionsAnswered++;
    }
    
    /**
     * Records a wrong answer.
     */
    public void recordWrongAnswer() {
        // Wrong answers and skips count toward the question limit, just like correct answers.
        this.questionsAnswered++;
    }
    
    /**
     * Records a skipped question (timeout).
     */
    public void recordSkip() {
        this.questionsAnswered++;
    }
    
    /**
     * Checks if the session has reached the maximum questions.
     */
    public boolean hasReachedMaxQuestions() {
        // Reads the config on each call, so a reload changes the limit mid-session.
        return this.questionsAnswered >= CobbleQuiz.config.getMaxQuestionsPerSession();
    }
    
    /**
     * Gets the time elapsed since the question started.
     * 
     * @return Elapsed time in milliseconds
     */
    public long getTimeElapsed() {
        return System.currentTimeMillis() - this.questionStartTime;
    }
    
    /**
     * Gets the remaining time for the current question.
     * 
     * @return Remaining time in seconds, or 0 if expired
     */
    public int getTimeRemaining() {
        // Seconds become milliseconds: 30 gives 30000.
        int totalTime = CobbleQuiz.config.getQuestionTimeoutSeconds() * 1000;
        // Integer division truncates. With 1500 ms elapsed of 30000, 28 seconds remain.
        int remaining = (int) ((totalTime - getTimeElapsed()) / 1000);
        return Math.max(0, remaining);
    }
    
    /**
     * Ends the session and cleans up resources.
     */
    public void end() {
        this.active = false;
        // Marked inactive before the timer is cancelled.
        cancelTimeout();
    }
}
