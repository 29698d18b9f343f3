/*
 * Drives whole quizzes through TestServer by typing commands and chat lines as players or as the
 * console, then checks what each recipient was printed. Every printed line starts with its
 * receiver in brackets, such as [Alex], or [Server] for the console. Each test clears the working
 * folder, writes its own config.json and only then starts a server. Outcomes that depend on timers
 * are waited for with await rather than asserted at once.
 */
package com.jallevik.cobblequiz;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuizFlowTest {
    /**
     * The session announcement each player receives, so counting it counts sessions started.
     */
    static final String STARTED = "[CobbleQuiz] Trivia session started! Answer questions to earn points!";
    /**
     * The tests rely on every question under TestServer.writeConfig being this one, so counting it
     * counts questions asked.
     */
    static final String QUESTION = "[CobbleQuiz] What is Pikachu's National Pokedex number?";

    /**
     * Deletes files left by an earlier test so they cannot change this one's startup.
     */
    @BeforeEach
    void clear() {
        TestServer.clear();
    }

    @Test
    void startFromAPlayerOrTheConsole() throws Exception {
        TestServer.writeConfig(c -> {});
        try (TestServer s = new TestServer("Steve:op", "Alex")) {
            // Both 0 and 101 are refused before any session starts; the reply to 101 shows 100 as
            // the upper bound.
            s.run("Steve: /cobblequiz start 0");
            s.run("Steve: /quiz start 101");
            assertEquals(0, s.count(STARTED));
            assertTrue(s.printed().contains("[Steve] Integer must not be more than 100, found 101"), s.printed());

            // The announcement and the question also reach Alex, who is not an op.
            s.run("Steve: /quiz start 5");
            assertEquals(1, s.count("[Alex] " + STARTED));
            assertEquals(1, s.count("[Alex] " + QUESTION));
            s.run("Steve: /cobblequiz start");
            assertTrue(s.printed().contains("[Steve] [CobbleQuiz] A trivia session is already active!"), s.printed());
            // A start from the console is refused as well while a session runs, so no success line
            // appears.
            s.run("/cobblequiz start 3");
            assertFalse(s.printed().contains("CobbleQuiz started with"), s.printed());

            // After a console stop, a console start succeeds, reports its count to [Server] and
            // announces a second session.
            s.run("/quiz stop");
            s.run("/quiz start 3");
            assertTrue(s.printed().contains("[Server] CobbleQuiz started with 3 questions!"), s.printed());
            assertEquals(2, s.count("[Alex] " + STARTED));
        }
    }

    @Test
    void firstCorrectChatAnswerScoresUntilTheLeaderboard() throws Exception {
        // A one-second cooldown makes the wait message appear and the next question follow about a
        // second later.
        TestServer.writeConfig(c -> c.setCooldownBetweenQuestions(1));
        try (TestServer s = new TestServer("Steve:op", "Alex")) {
            s.run("Steve: /cobblequiz start 3");
            // Alex's 24 is wrong, Steve's 25 scores first, and Alex's later #25 scores nothing
            // because the question is already answered.
            s.run("Alex: 24");
            s.run("Steve: 25");
            s.run("Alex: #25");
            s.await("[Alex] [CobbleQuiz] Steve answered correctly! (+10 points)");
            assertEquals(0, s.count("Alex answered correctly"), s.printed());
            assertTrue(s.printed().contains("[Alex] [CobbleQuiz] Please wait 1 seconds before the next question."));

            s.await("[Alex] " + QUESTION, 2);
            // Alex answers questions two and three, once as #25 and once as 25, reaching 20
            // points.
            s.run("Alex: #25");
            s.await("[Alex] " + QUESTION, 3);
            s.run("Alex: 25");
            s.await("[Steve] === Trivia Ended! ===");
            s.await("[Steve] 2. Steve: 10 points");
            String printed = s.printed();
            // Alex with 20 is ranked above Steve with 10, so the leaderboard orders by points,
            // highest first.
            assertTrue(printed.indexOf("[Steve] 1. Alex: 20 points") < printed.indexOf("[Steve] 2. Steve: 10 points"),
                    printed);
        }
    }

    @Test
    void chatIsNoAnswerWhenChatAnswerModeIsOff() throws Exception {
        TestServer.writeConfig(c -> c.setChatAnswerMode(false));
        try (TestServer s = new TestServer("Steve:op")) {
            s.run("Steve: /cobblequiz start 1");
            s.run("Steve: 25");
            // Given 300 ms, a correct chat line still scores nothing while chat answers are off.
            TestServer.sleep(300);
            assertFalse(s.printed().contains("answered correctly"), s.printed());
        }
    }

    @Test
    void timeoutRevealsTheAnswerAndEndsTheLastQuestion() throws Exception {
        TestServer.writeConfig(c -> c.setQuestionTimeoutSeconds(1));
        try (TestServer s = new TestServer("Steve:op")) {
            s.run("/cobblequiz start 1");
            // The answer is revealed as #25, and the only question ending also ends the quiz with
            // no scores.
            s.await("[Steve] [CobbleQuiz] Time's up! The correct answer was: #25");
            s.await("[Steve] === Trivia Ended! ===");
            s.await("[Steve] No one scored any points!");
        }
    }

    @Test
    void skipRevealsTheAnswerAndMovesOnUntilTheTenthQuestion() throws Exception {
        TestServer.writeConfig(c -> {});
        try (TestServer s = new TestServer("Steve:op")) {
            // Skip with nothing running replies to the sender.
            s.run("Steve: /quiz skip");
            assertTrue(s.printed().contains("[Steve] No quiz is currently active!"), s.printed());

            // Start without a count runs ten questions; odd ones are skipped from the console, so
            // its confirmation is printed 5 times, while each of the 10 skips reveals the answer.
            s.run("Steve: /quiz start");
            for (int question = 1; question <= 10; question++) {
                s.await("[Steve] " + QUESTION, question);
                s.run(question % 2 == 0 ? "Steve: /quiz skip" : "/cobblequiz skip");
            }
            s.await("[Steve] === Trivia Ended! ===");
            assertEquals(10, s.count("[Steve] [CobbleQuiz] Time's up! The correct answer was: #25"));
            assertEquals(5, s.count("[Server] Question skipped!"));
        }
    }

    @Test
    void stopEndsTheQuizWithTheLeaderboardAndItsCooldown() throws Exception {
        TestServer.writeConfig(c -> c.setCooldownBetweenQuestions(1));
        try (TestServer s = new TestServer("Steve:op")) {
            // Stop with nothing running replies to the console.
            s.run("/cobblequiz stop");
            assertTrue(s.printed().contains("[Server] No quiz is currently active!"), s.printed());

            s.run("/cobblequiz start 5");
            s.run("Steve: 25");
            s.await("[Steve] " + QUESTION, 2);
            // Stopping mid-quiz prints the leaderboard, and a 25 chatted afterwards adds no second
            // correct answer.
            s.run("Steve: /quiz stop");
            assertTrue(s.printed().contains("[Steve] CobbleQuiz stopped!"), s.printed());
            assertTrue(s.printed().contains("[Steve] 1. Steve: 10 points"), s.printed());
            s.run("Steve: 25");
            TestServer.sleep(300);
            assertEquals(1, s.count("answered correctly"), s.printed());

            // Counting questions: two from the first session, one each from the next two, so 4;
            // staying 4 after 1.5 s shows the stopped session's pending cooldown asked nothing
            // more.
            s.run("/cobblequiz start 5");
            s.run("Steve: 25");
            s.run("/cobblequiz stop");
            s.run("/cobblequiz start 5");
            TestServer.sleep(1500);
            assertEquals(4, s.count("[Steve] " + QUESTION), s.printed());
        }
    }

    @Test
    void serverStoppingEndsTheQuizAndItsTimers() throws Exception {
        TestServer.writeConfig(c -> c.setQuestionTimeoutSeconds(1));
        // Not opened in try-with-resources so close can be called mid-test; closing ends the quiz
        // with an empty leaderboard and its one-second timeout must not fire later.
        TestServer s = new TestServer("Steve:op");
        s.run("/cobblequiz start 2");
        s.close();
        assertTrue(s.printed().contains("[Steve] No one scored any points!"), s.printed());
        TestServer.sleep(1500);
        assertFalse(s.printed().contains("Time's up!"), s.printed());
    }

    @Test
    void autoStartRunsEveryIntervalUnlessAQuizIsRunning() throws Exception {
        // Auto-start every minute with one question; the 90-second timeout keeps the manual quiz
        // open past the first interval.
        TestServer.writeConfig(c -> {
            c.setAutoStartEnabled(true);
            c.setAutoStartIntervalMinutes(1);
            c.setAutoStartQuestionCount(1);
            c.setQuestionTimeoutSeconds(90);
        });
        try (TestServer s = new TestServer("Steve:op")) {
            s.run("/cobblequiz start 1");
            TestServer.sleep(61_000);
            // The manual quiz was still running at the first interval, so no second session
            // started.
            assertEquals(1, s.count(STARTED), s.printed());
            s.run("Steve: 25");
            s.await("[Steve] === Trivia Ended! ===");

            TestServer.sleep(55_000);
            // With no quiz running now, the next interval's auto-start is awaited.
            s.await("[Steve] " + STARTED, 2);
            s.run("Steve: 25");
            s.await("[Steve] === Trivia Ended! ===", 2);
        }
    }
}
