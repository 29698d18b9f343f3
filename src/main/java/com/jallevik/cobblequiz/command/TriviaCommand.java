/*
 * Builds Brigadier command trees for /cobblequiz and its alias /quiz, whose start, stop, skip and
 * reload subcommands are gated by PermissionApi with the cobblequiz.admin node and op level 2 as
 * the fallback. Each handler calls the static CobbleQuiz.triviaManager and reports the result to
 * the command source, so it relies on the manager having been created when the server started. A
 * bare /cobblequiz or /quiz shows help; only /cobblequiz also has an explicit help literal.
 */
package com.jallevik.cobblequiz.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.jallevik.cobblequiz.CobbleQuiz;
import com.jallevik.cobblequiz.api.PermissionApi;
import com.jallevik.cobblequiz.util.AdventureTranslator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/**
 * Command registration for CobbleQuiz.
 */
public class TriviaCommand {

    /**
     * Permission node checked by every admin subcommand and by the admin section of the help text.
     */
    public static final String PERM_ADMIN = "cobblequiz.admin";

    /**
     * A source that fails a requires predicate can neither run nor see that subcommand. Without an
     * argument start uses 10 questions; the argument is bounded 1 to 100 by the parser, so /quiz
     * start 150 is rejected before startTrivia runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Main /cobblequiz command
        dispatcher.register(Commands.literal("cobblequiz")
                // Start trivia (with optional question count)
                .then(Commands.literal("start")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(ctx -> startTrivia(ctx, 10))
                        .then(Commands.argument("questions", IntegerArgumentType.integer(1, 100))
                                .executes(ctx -> startTrivia(ctx, IntegerArgumentType.getInteger(ctx, "questions")))
                        )
                )
                // Stop trivia
                .then(Commands.literal("stop")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(TriviaCommand::stopTrivia)
                )
                // Skip question
                .then(Commands.literal("skip")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(TriviaCommand::skipQuestion)
                )
                // Reload config
                .then(Commands.literal("reload")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(TriviaCommand::reloadConfig)
                )
                // Help command
                .then(Commands.literal("help")
                        .executes(TriviaCommand::showHelp)
                )
                // Default to help
                .executes(TriviaCommand::showHelp)
        );

        // Alias: /quiz starts full quiz (with optional question count)
        dispatcher.register(Commands.literal("quiz")
                .then(Commands.literal("start")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(ctx -> startTrivia(ctx, 10))
                        .then(Commands.argument("questions", IntegerArgumentType.integer(1, 100))
                                .executes(ctx -> startTrivia(ctx, IntegerArgumentType.getInteger(ctx, "questions")))
                        )
                )
                .then(Commands.literal("stop")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(TriviaCommand::stopTrivia)
                )
                .then(Commands.literal("skip")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(TriviaCommand::skipQuestion)
                )
                .then(Commands.literal("reload")
                        .requires(source -> PermissionApi.hasPermission(source, PERM_ADMIN, 2))
                        .executes(TriviaCommand::reloadConfig)
                )
                .executes(TriviaCommand::showHelp)
        );
    }

    /**
     * Returns 1 in every case, so the command reports success even when the manager declines to
     * start.
     */
    private static int startTrivia(CommandContext<CommandSourceStack> context, int questions) {
        ServerPlayer player = context.getSource().getPlayer();

        // Console can start trivia too
        if (player == null) {
            // The console gets a confirmation only when startTrivia returns true; the true flag on
            // sendSuccess also sends it to other operators and the server log.
            if (CobbleQuiz.triviaManager.startTrivia(null, questions)) {
                context.getSource().sendSuccess(() -> AdventureTranslator.toNative("&aCobbleQuiz started with " + questions + " questions!"), true);
            }
            return 1;
        }

        // Unlike the console path, no message is sent here; any feedback to the player is left to
        // startTrivia.
        CobbleQuiz.triviaManager.startTrivia(player, questions);
        return 1;
    }

    private static int stopTrivia(CommandContext<CommandSourceStack> context) {
        // The manager's boolean result chooses between the success and the failure reply.
        if (CobbleQuiz.triviaManager.stopTrivia()) {
            context.getSource().sendSuccess(() -> AdventureTranslator.toNative("&aCobbleQuiz stopped!"), true);
        } else {
            context.getSource().sendFailure(AdventureTranslator.toNative("&cNo quiz is currently active!"));
        }
        return 1;
    }

    private static int skipQuestion(CommandContext<CommandSourceStack> context) {
        // Returns 0 when no quiz is active so the command result shows that nothing was done.
        if (!CobbleQuiz.triviaManager.isActive()) {
            context.getSource().sendFailure(AdventureTranslator.toNative("&cNo quiz is currently active!"));
            return 0;
        }

        CobbleQuiz.triviaManager.skipQuestion();
        context.getSource().sendSuccess(() -> AdventureTranslator.toNative("&aQuestion skipped!"), true);
        return 1;
    }

    private static int reloadConfig(CommandContext<CommandSourceStack> context) {
        CobbleQuiz.reload();
        // The message is built after CobbleQuiz.reload(), so it uses the freshly loaded language
        // text.
        context.getSource().sendSuccess(() -> AdventureTranslator.toNative(CobbleQuiz.language.format(CobbleQuiz.language.getReloaded())), true);
        return 1;
    }

    private static int showHelp(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        source.sendSystemMessage(AdventureTranslator.toNative("&6=== CobbleQuiz Help ==="));
        source.sendSystemMessage(AdventureTranslator.toNative("&7Server-wide trivia game - everyone can answer!"));
        // An empty string gives a blank spacer line in chat.
        source.sendSystemMessage(AdventureTranslator.toNative(""));

        // The console has no player, so PermissionApi falls back to source.hasPermission(2), which
        // normally lets it see the admin lines.
        if (PermissionApi.hasPermission(source, PERM_ADMIN, 2)) {
            source.sendSystemMessage(AdventureTranslator.toNative("&6Admin Commands:"));
            source.sendSystemMessage(AdventureTranslator.toNative("&e/cobblequiz start [count] &7- Start quiz (default 10 questions)"));
            source.sendSystemMessage(AdventureTranslator.toNative("&e/cobblequiz stop &7- Stop current quiz"));
            source.sendSystemMessage(AdventureTranslator.toNative("&e/cobblequiz skip &7- Skip current question"));
            source.sendSystemMessage(AdventureTranslator.toNative("&e/cobblequiz reload &7- Reload configuration"));
            source.sendSystemMessage(AdventureTranslator.toNative("&7Alias: &e/quiz"));
        }

        source.sendSystemMessage(AdventureTranslator.toNative(""));
        source.sendSystemMessage(AdventureTranslator.toNative("&aHow to play: &7Just type your answer in chat when a question appears!"));

        return 1;
    }
}
