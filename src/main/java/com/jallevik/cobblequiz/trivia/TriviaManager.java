/*
 * Runs one server-wide trivia round at a time: startTrivia resets the round and calls
 * askNextQuestion, which broadcasts a generated question and schedules a timeout. Each question is
 * closed exactly once, by checkAnswer, skipQuestion or handleTimeout, whichever first flips
 * questionResolved. That path counts the question, then either ends the round or schedules a
 * cooldown that asks the next one. Every scheduler task only waits and then posts its work to the
 * server thread through CobbleQuiz.server.execute. Scores and names gathered during the round are
 * broadcast as a leaderboard and cleared when it ends.
 */
package com.jallevik.cobblequiz.trivia;

import com.jallevik.cobblequiz.CobbleQuiz;
import com.jallevik.cobblequiz.config.Config;
import com.jallevik.cobblequiz.config.Lang;
import com.jallevik.cobblequiz.config.Rewards;
import com.jallevik.cobblequiz.integration.CobbleLibIntegration;
import com.jallevik.cobblequiz.util.AdventureTranslator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TriviaManager {
    
    private final QuestionGenerator questionGenerator;
    /**
     * Daemon threads, so pending timers do not keep the JVM alive; every task scheduled here hands
     * its real work back to the server thread.
     */
    private final ScheduledExecutorService scheduler;
    /**
     * Shared source for reward chance rolls and random amounts.
     */
    private final Random random = new Random();
    
    // Global trivia state (only one trivia at a time)
    private volatile boolean triviaActive = false;
    private volatile TriviaQuestion currentQuestion = null;
    private volatile int questionsAsked = 0;
    private volatile int maxQuestions = 10;
    /**
     * Holds the timer of the currently open question; cancelTimeout cancels it and sets it back to
     * null.
     */
    private ScheduledFuture<?> timeoutTask = null;
    private ScheduledFuture<?> cooldownTask = null;
    /**
     * False while the current question is open; the first caller to set it true owns the question,
     * and every later caller returns without effect.
     */
    private final AtomicBoolean questionResolved = new AtomicBoolean(false);
    
    // Track scores for current session
    private final Map<UUID, Integer> playerScores = new ConcurrentHashMap<>();
    /**
     * Stores the name a player had when they last scored, used by the leaderboard because
     * playerScores only knows UUIDs.
     */
    private final Map<UUID, String> playerNames = new ConcurrentHashMap<>();

    // Auto-start timer
    private ScheduledFuture<?> autoStartTask = null;
    
    public TriviaManager() {
        this.questionGenerator = new QuestionGenerator();
        this.scheduler = Executors.newScheduledThreadPool(2, r -> {
            Thread t = new Thread(r, "CobbleQuiz-Scheduler");
            t.setDaemon(true);
            return t;
        });
    }
    
    /**
     * Start auto-start timer if enabled in config.
     */
    public void initAutoStart() {
        scheduleAutoStart();
    }
    
    /**
     * Schedule automatic trivia starts based on config.
     */
    private void scheduleAutoStart() {
        // Cancel any existing task
        if (autoStartTask != null && !autoStartTask.isDone()) {
            // cancel(false) lets a run already in progress finish; it only prevents future runs.
            autoStartTask.cancel(false);
        }
        
        Config config = CobbleQuiz.config;
        
        // The old task was already cancelled above, so reloading with auto-start disabled stops
        // further automatic rounds.
        if (!config.isAutoStartEnabled()) {
            CobbleQuiz.LOGGER.info("Trivia auto-start is disabled");
            return;
        }
        
        int intervalMinutes = config.getAutoStartIntervalMinutes();
        CobbleQuiz.LOGGER.info("Trivia auto-start scheduled: every " + intervalMinutes + " minutes");
        
        // Schedule repeating task
        autoStartTask = scheduler.scheduleAtFixedRate(
            () -> CobbleQuiz.server.execute(this::autoStartTrivia),
            intervalMinutes,
            intervalMinutes,
            TimeUnit.MINUTES
        );
    }
    
    /**
     * Automatic trivia start (called by scheduler).
     * Checks if trivia is already active before starting.
     */
    private void autoStartTrivia() {
        // Runs on the server thread; a round already in progress is left untouched rather than
        // restarted.
        if (triviaActive) {
            CobbleQuiz.LOGGER.debug("Auto-start skipped: trivia already active");
            return;
        }
        
        // Check if there are any players online
        if (CobbleQuiz.server.getPlayerList().getPlayers().isEmpty()) {
            CobbleQuiz.LOGGER.debug("Auto-start skipped: no players online");
            return;
        }
        
        int questionCount = CobbleQuiz.config.getAutoStartQuestionCount();
        CobbleQuiz.LOGGER.info("Auto-starting trivia with " + questionCount + " questions");
        // The null starter is ignored by sendMessage, so no personal reply is sent for automatic
        // rounds.
        startTrivia(null, questionCount);
    }
    
    /**
     * Reload configuration-dependent settings.
     */
    public void reload() {
        // Refresh question cache
        questionGenerator.refreshCache();
        
        // Reschedule auto-start with new config
        scheduleAutoStart();
    }
    
    /**
     * Shutdown all scheduled tasks.
     */
    public void shutdown() {
        if (autoStartTask != null && !autoStartTask.isDone()) {
            autoStartTask.cancel(false);
        }
        stopTrivia();
        scheduler.shutdown();
    }
    
    public boolean isActive() {
        return triviaActive;
    }
    
    /**
     * Start trivia with the specified number of questions.
     * Only one trivia can be active at a time.
     */
    public boolean startTrivia(ServerPlayer starter, int numberOfQuestions) {
        // starter may be null; sendMessage then drops the message.
        if (triviaActive) {
            sendMessage(starter, CobbleQuiz.language.format(CobbleQuiz.language.getAlreadyActive()));
            return false;
        }
        
        // Initialize game state
        triviaActive = true;
        questionsAsked = 0;
        // Not checked; with 0 or less the round ends after the first question is resolved, since
        // questionsAsked reaches it on the first increment.
        maxQuestions = numberOfQuestions;
        playerScores.clear();
        playerNames.clear();
        
        broadcastMessage(CobbleQuiz.language.format(CobbleQuiz.language.getTriviaStarted()));
        
        // Ask first question
        askNextQuestion();
        return true;
    }
    
    /**
     * Stop the current trivia session.
     */
    public boolean stopTrivia() {
        if (!triviaActive) {
            return false;
        }
        
        // Both pending timers are cancelled so no timeout or follow-up question fires after the
        // stop; the cooldown task also rechecks triviaActive.
        cancelTimeout();
        if (cooldownTask != null) {
            cooldownTask.cancel(false);
        }
        triviaActive = false;
        currentQuestion = null;
        
        // Also clears playerScores and playerNames once they are shown.
        showFinalScores();
        return true;
    }
    
    /**
     * Check if a player's answer is correct.
     * First correct answer wins.
     */
    public void checkAnswer(ServerPlayer player, String answer) {
        // Wrong answers fall through the isCorrect check below with no effect and no penalty.
        if (!triviaActive || currentQuestion == null) {
            return;
        }
        
        if (currentQuestion.isCorrect(answer)) {
            // Only the first correct answer counts
            if (!questionResolved.compareAndSet(false, true)) {
                return; // Already answered
            }
            
            cancelTimeout();
            UUID playerId = player.getUUID();
            
            Config config = CobbleQuiz.config;
            Lang lang = CobbleQuiz.language;
            final int points = config.getPointsPerCorrectAnswer();
            // merge adds to any earlier total, e.g. 10 points per answer on a second win gives 20.
            playerScores.merge(playerId, points, Integer::sum);
            playerNames.put(playerId, player.getName().getString());
            
            // Build the correct answer message now; it is broadcast after the delay
            String winMessage = lang.format(lang.getCorrectAnswer(), "player", player.getName().getString(), "points", points);
            
            // Store reference to current question for reward giving
            final TriviaQuestion answeredQuestion = currentQuestion;
            
            // Schedule 100ms delay for win announcement and rewards
            scheduler.schedule(() -> {
                CobbleQuiz.server.execute(() -> {
                    broadcastMessage(winMessage);
                    giveRewards(player, answeredQuestion.getDifficulty());
                });
            }, 100, TimeUnit.MILLISECONDS);
            
            // Counts resolved questions, not questions shown; with maxQuestions 10, the tenth
            // resolution ends the round.
            questionsAsked++;
            
            if (questionsAsked >= maxQuestions) {
                endTrivia();
            } else {
                scheduleCooldown();
            }
        }
    }
    
    /**
     * Skip the current question, revealing its answer.
     */
    public void skipQuestion() {
        if (!triviaActive || currentQuestion == null) {
            return;
        }
        
        // Only process if not already resolved
        if (!questionResolved.compareAndSet(false, true)) {
            return;
        }
        
        cancelTimeout();
        
        // Reuses the time-up text so players see the revealed answer the same way as on a timeout.
        String timeUpMsg = CobbleQuiz.language.format(CobbleQuiz.language.getTimeUp(), "answer", currentQuestion.getDisplayAnswer());
        broadcastMessage(timeUpMsg);
        
        questionsAsked++;
        
        if (questionsAsked >= maxQuestions) {
            endTrivia();
        } else {
            scheduleCooldown();
        }
    }
    
    private void askNextQuestion() {
        if (!triviaActive) {
            return;
        }

        // Reset the resolved flag for new question
        questionResolved.set(false);

        TriviaQuestion question = questionGenerator.generateQuestion();
        // A missing question stops the round, and stopTrivia still shows the scores collected so
        // far.
        if (question == null) {
            broadcastMessage("&cError generating question. Trivia ended.");
            stopTrivia();
            return;
        }
        
        currentQuestion = question;
        
        String questionMsg = CobbleQuiz.language.format(CobbleQuiz.language.getQuestionAnnounce(), "question", question.getQuestionText());
        broadcastMessage(questionMsg);
        
        // Schedule timeout
        scheduleTimeout();
    }
        
    private void scheduleTimeout() {
        // Read per question, so a reload takes effect from the next question on.
        int timeoutSeconds = CobbleQuiz.config.getQuestionTimeoutSeconds();
        
        timeoutTask = scheduler.schedule(() -> {
            CobbleQuiz.server.execute(this::handleTimeout);
        }, timeoutSeconds, TimeUnit.SECONDS);
    }
    
    private void handleTimeout() {
        if (!triviaActive || currentQuestion == null) {
            return;
        }
        
        // Covers a timer that fired just before an answer or skip cancelled it; that resolution
        // already counted the question.
        if (!questionResolved.compareAndSet(false, true)) {
            return;
        }
        
        String timeUpMsg = CobbleQuiz.language.format(CobbleQuiz.language.getTimeUp(), "answer", currentQuestion.getDisplayAnswer());
        broadcastMessage(timeUpMsg);
        
        questionsAsked++;
        
        if (questionsAsked >= maxQuestions) {
            endTrivia();
        } else {
            scheduleCooldown();
        }
    }
    
    private void scheduleCooldown() {
        int cooldownSeconds = CobbleQuiz.config.getCooldownBetweenQuestions();
        
        // With 0 seconds no notice is sent, but the next question is still posted through the
        // scheduler with no delay.
        if (cooldownSeconds > 0) {
            String cooldownMsg = CobbleQuiz.language.format(CobbleQuiz.language.getCooldownMessage(), "seconds", cooldownSeconds);
            broadcastMessage(cooldownMsg);
        }
        
        cooldownTask = scheduler.schedule(() -> {
            CobbleQuiz.server.execute(() -> {
                // Guards against stopTrivia or endTrivia having run while the cooldown was
                // pending.
                if (triviaActive) {
                    askNextQuestion();
                }
            });
        }, cooldownSeconds, TimeUnit.SECONDS);
    }
    
    private void cancelTimeout() {
        if (timeoutTask != null && !timeoutTask.isDone()) {
            timeoutTask.cancel(false);
        }
        // Cleared even when the task already completed, so later checks see no pending timeout.
        timeoutTask = null;
    }
    
    /**
     * Cancels no timers itself; every caller has already cancelled the timeout and scheduled no
     * cooldown on this path.
     */
    private void endTrivia() {
        triviaActive = false;
        currentQuestion = null;
        
        broadcastMessage("&6=== Trivia Ended! ===");
        showFinalScores();
    }
    
    private void showFinalScores() {
        if (playerScores.isEmpty()) {
            broadcastMessage("&7No one scored any points!");
            return;
        }
        
        broadcastMessage(CobbleQuiz.language.format(CobbleQuiz.language.getLeaderboard()));
        
        // Sort scores descending
        List<Map.Entry<UUID, Integer>> sorted = new ArrayList<>(playerScores.entrySet());
        // Highest score first, e.g. scores 5, 20, 10 list as 20, 10, 5; ties keep the map's
        // iteration order.
        sorted.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        
        int rank = 1;
        for (var entry : sorted) {
            // rank starts at 1, so entries 1 through 10 are printed and the loop stops at the
            // eleventh.
            if (rank > 10) break; // Only show top 10
            
            // Fallback for a UUID with a score but no stored name.
            String playerName = playerNames.getOrDefault(entry.getKey(), "Unknown");
            String entryMsg = CobbleQuiz.language.format(CobbleQuiz.language.getLeaderboardEntry(), "rank", rank, "player", playerName, "score", entry.getValue());
            broadcastMessage(entryMsg);
            rank++;
        }
        
        // Clearing here keeps scores from carrying into the next round.
        playerScores.clear();
        playerNames.clear();
    }
    
    /**
     * Give rewards to the player who answered correctly.
     */
    private void giveRewards(ServerPlayer player, Difficulty difficulty) {
        Rewards rewards = CobbleQuiz.rewards;
        
        // Both the general switch and the on-correct-answer switch must be on.
        if (!rewards.isEnabled() || !rewards.isGiveRewardsOnCorrectAnswer()) {
            return;
        }
        
        Rewards.DifficultyRewards diffRewards = rewards.getRewardsForDifficulty(difficulty);
        
        // Give currency reward first
        if (rewards.isCurrencyEnabled()) {
            giveCurrencyReward(player, diffRewards, rewards);
        }
        
        // Give item rewards
        for (Rewards.RewardItem rewardItem : diffRewards.getItems()) {
            // nextDouble is in [0, 1), so a chance of 1.0 always hits and 0.25 hits about one time
            // in four.
            if (random.nextDouble() <= rewardItem.getChance()) {
                giveItem(player, rewardItem);
            }
        }
        
        // Execute reward commands
        for (Rewards.RewardCommand rewardCommand : diffRewards.getCommands()) {
            if (random.nextDouble() <= rewardCommand.getChance()) {
                executeCommand(player, rewardCommand.getCommand());
            }
        }
    }
    
    /**
     * Give currency reward based on difficulty settings.
     */
    private void giveCurrencyReward(ServerPlayer player, Rewards.DifficultyRewards diffRewards, Rewards rewards) {
        // Roll chance for currency reward
        if (random.nextDouble() > diffRewards.getCurrencyChance()) {
            return;
        }
        
        // Calculate random amount between min and max
        int min = diffRewards.getCurrencyMin();
        int max = diffRewards.getCurrencyMax();
        
        // Skips only when both bounds are zero or less.
        if (min <= 0 && max <= 0) {
            return;
        }
        
        int amount = min;
        if (max > min) {
            // Inclusive range: min 10 and max 20 give 10 + nextInt(11), any value from 10 to 20;
            // when max is not above min, min is used.
            amount = min + random.nextInt(max - min + 1);
        }
        
        // Try to add currency via CobbleLib
        if (CobbleLibIntegration.addCurrency(player, amount)) {
            // Send notification message
            String symbol = CobbleLibIntegration.getCurrencySymbol();
            // Replaces every occurrence of each placeholder in the configured text.
            String message = rewards.getCurrencyMessage()
                    .replace("%amount%", String.valueOf(amount))
                    .replace("%symbol%", symbol);
            sendMessage(player, message);
        } else if (CobbleLibIntegration.isCobbleLibAvailable()) {
            // CobbleLib is available but failed - log warning
            CobbleQuiz.LOGGER.warn("Failed to give currency reward to " + player.getName().getString());
        }
    }
    
    /**
     * Give an item reward to the player.
     */
    private void giveItem(ServerPlayer player, Rewards.RewardItem rewardItem) {
        try {
            // A malformed ID throws here and ends in the catch below; a well-formed but
            // unregistered ID is handled by the empty check.
            ResourceLocation itemId = ResourceLocation.parse(rewardItem.getItemId());
            Optional<Holder.Reference<Item>> holderOpt = BuiltInRegistries.ITEM.getHolder(itemId);
            if (holderOpt.isEmpty()) {
                CobbleQuiz.LOGGER.error("Invalid item ID in rewards: " + rewardItem.getItemId());
                return;
            }
            
            Item item = holderOpt.get().value();
            
            // Calculate random amount between min and max
            int amount = rewardItem.getMinAmount();
            // Same inclusive range rule as currency, e.g. min 1 and max 3 give 1, 2 or 3 items.
            if (rewardItem.getMaxAmount() > rewardItem.getMinAmount()) {
                amount = rewardItem.getMinAmount() + random.nextInt(rewardItem.getMaxAmount() - rewardItem.getMinAmount() + 1);
            }
            
            ItemStack stack = new ItemStack(item, amount);
            
            // Try to add to inventory, drop on ground if full
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
            
            String itemName = item.getDescription().getString();
            sendMessage(player, "&aYou received &e" + amount + "x &f" + itemName + "&a!");
            
        } catch (Exception e) {
            CobbleQuiz.LOGGER.error("Error giving reward item: " + e.getMessage());
        }
    }
    
    /**
     * Execute a reward command.
     */
    private void executeCommand(ServerPlayer player, String command) {
        try {
            // Replace %player% placeholder
            String processedCommand = command.replace("%player%", player.getName().getString());
            
            // Execute as console
            CobbleQuiz.server.getCommands().performPrefixedCommand(
                CobbleQuiz.server.createCommandSourceStack(),
                processedCommand
            );
        } catch (Exception e) {
            CobbleQuiz.LOGGER.error("Error executing reward command: " + e.getMessage());
        }
    }
    
    private void broadcastMessage(String message) {
        // No server means nobody to message, e.g. before startup finishes.
        if (CobbleQuiz.server == null) return;
        
        for (ServerPlayer player : CobbleQuiz.server.getPlayerList().getPlayers()) {
            player.sendSystemMessage(AdventureTranslator.toNative(message));
        }
    }
    
    private void sendMessage(ServerPlayer player, String message) {
        // Skips a null player, as with automatic rounds, and players who are dead.
        if (player != null && player.isAlive()) {
            player.sendSystemMessage(AdventureTranslator.toNative(message));
        }
    }
}
