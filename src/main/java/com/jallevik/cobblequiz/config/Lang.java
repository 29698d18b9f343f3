/*
 * Holds every player-facing message as an editable string, loaded from a JSON file or written
 * there with defaults on first use. Messages carry %name% placeholders, and format fills them in:
 * it inserts the configured prefix first, then applies the caller's key/value pairs.
 */
package com.jallevik.cobblequiz.config;

import com.jallevik.cobblequiz.util.Utils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Lang {
    private static final String FILE_PATH = "/config/cobblequiz/lang.json";
    
    /**
     * This value is put in wherever a message contains %prefix%, so changing it changes the header
     * of every message that uses it.
     */
    private String prefix = "&c[&fCobble&cQuiz&c]&r";
    
    private String triviaStarted = "%prefix% &aTrivia session started! Answer questions to earn points!";
    
    private String triviaEnded = "%prefix% &eTrivia session ended! Final score: &6%score% points";
    
    private String questionAnnounce = "%prefix% &b%question%";
    
    private String correctAnswer = "%prefix% &a%player% answered correctly! (+%points% points)";
    
    private String wrongAnswer = "%prefix% &c%player% answered incorrectly!";
    
    private String timeUp = "%prefix% &cTime's up! The correct answer was: &e%answer%";
    
    private String noActiveTrivia = "%prefix% &cNo active quiz session. Use /cobblequiz start to begin!";
    
    private String alreadyActive = "%prefix% &cA trivia session is already active!";
    
    private String sessionComplete = "%prefix% &6Session complete! You answered &e%correct%&6/&e%total%&6 questions correctly!";
    
    private String cooldownMessage = "%prefix% &cPlease wait %seconds% seconds before the next question.";
    
    private String reloaded = "%prefix% &aConfiguration reloaded successfully!";
    
    private String noPermission = "%prefix% &cYou don't have permission to use this command!";
    
    private String currentScore = "%prefix% &eYour current score: &6%score% points";
    
    private String leaderboard = "%prefix% &6=== Trivia Leaderboard ===";
    
    /**
     * This entry has no %prefix% placeholder, so leaderboard lines show only the rank, player and
     * score.
     */
    private String leaderboardEntry = "&e%rank%. &f%player%: &6%score% points";
    
    private String helpHeader = "&c=== &fCobble&cQuiz Help ===";
    
    private String helpStart = "&e/cobblequiz start &7- Start a new quiz session";
    
    private String helpStop = "&e/cobblequiz stop &7- Stop the current quiz session";
    
    private String helpAnswer = "&e/cobblequiz answer <answer> &7- Answer the current question";
    
    private String helpScore = "&e/cobblequiz score &7- View your current score";
    
    private String helpSkip = "&e/cobblequiz skip &7- Skip the current question";
    
    private String helpReload = "&e/cobblequiz reload &7- Reload configuration (admin)";

    private String helpChatMode = "&7Tip: Just type your answer in chat - no command needed!";

    private String hintMessage = "%prefix% &7Hint: The answer starts with '&e%hint%&7'";

    private String multipleAnswersAccepted = "%prefix% &7(Multiple answers are accepted for this question)";

    public static Lang load() {
        // As in Config, a null read creates the defaults and writes them, so later edits to the
        // file take effect on the next load.
        Lang lang = Utils.readFileIfExist(FILE_PATH, Lang.class);
        if (lang == null) {
            lang = new Lang();
            Utils.writeFile(FILE_PATH, lang);
        }
        return lang;
    }
    
    public void save() {
        Utils.writeFile(FILE_PATH, this);
    }
    
    // Replacements are given as key/value pairs; each key replaces %key% in the message.
    public String format(String message, Object... replacements) {
        // The prefix goes in before the pairs, so a %player% inside the prefix would be filled
        // too. For example, format("%prefix% hi %player%", "player", "Ash") gives the prefix text
        // followed by " hi Ash".
        String result = message.replace("%prefix%", this.prefix);
        // The bound length - 1 stops a trailing key that has no value from reading past the array;
        // that key is simply ignored. With no pairs, only the prefix is replaced.
        for (int i = 0; i < replacements.length - 1; i += 2) {
            // String.valueOf turns numbers into text and a null value into "null". replace changes
            // every occurrence of the placeholder.
            result = result.replace("%" + replacements[i] + "%", String.valueOf(replacements[i + 1]));
        }
        return result;
    }
}
