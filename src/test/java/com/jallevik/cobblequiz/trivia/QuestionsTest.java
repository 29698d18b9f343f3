/*
 * Tests question generation and answer checking, mostly without a server, by setting
 * CobbleQuiz.config to a default Config before each test. It checks every question type against
 * its template, how TriviaQuestion.isCorrect judges text and numeric answers, how config.json
 * picks types and weights through Config.load, that a quiz ends when no question can be made, and
 * that blacklists keep species, moves and berries out.
 */
package com.jallevik.cobblequiz.trivia;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.jallevik.cobblequiz.CobbleQuiz;
import com.jallevik.cobblequiz.TestServer;
import com.jallevik.cobblequiz.config.Config;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuestionsTest {

    @BeforeEach
    void defaults() {
        TestServer.clear();
        // A fresh default config so case sensitivity or blacklists set by one test cannot leak
        // into the next.
        CobbleQuiz.config = new Config();
    }

    @Test
    void everyTypeIsWordedByItsTemplateAndAcceptsItsAnswers() {
        QuestionGenerator generator = new QuestionGenerator();
        for (QuestionType type : QuestionType.values()) {
            for (int i = 0; i < 5; i++) {
                TriviaQuestion question = generator.generateQuestionOfType(type);
                String text = question.getQuestionText();
                assertEquals(type, question.getType(), text);
                // Each literal piece of the template between placeholders must appear, and no %
                // may remain, so every placeholder was filled.
                for (String part : CobbleQuiz.config.getQuestionTemplate(type).split("%[a-z]+%")) {
                    assertTrue(text.contains(part), type + ": " + text);
                }
                assertFalse(text.contains("%"), text);
                assertTrue(question.isCorrect(question.getDisplayAnswer()), text + " " + question.getDisplayAnswer());
                question.getValidAnswers().forEach(answer -> assertTrue(question.isCorrect(answer), text + " " + answer));
                // Answers no question type should accept.
                assertFalse(question.isCorrect("-9"), text);
                assertFalse(question.isCorrect("Missingno"), text);
            }
        }
    }

    @Test
    void answersAreJudgedByTheirAnswerType() {
        TriviaQuestion text = TriviaQuestion.builder().type(QuestionType.HIDDEN_ABILITY)
                .displayAnswer("Solar Power").addValidAnswer("Solar Power").build();
        // Text answers ignore case and spaces inside and around, but must match the whole answer:
        // Solar and blank input fail.
        assertTrue(text.isCorrect(" solar  power "));
        assertTrue(text.isCorrect("SolarPower"));
        assertFalse(text.isCorrect("Solar"));
        assertFalse(text.isCorrect("  "));
        CobbleQuiz.config.setCaseSensitiveAnswers(true);
        assertFalse(text.isCorrect("solar power"));
        assertTrue(text.isCorrect("Solar Power"));

        // Case sensitivity is still on here, so No.25 matches but no. 25 does not until it is
        // turned off.
        TriviaQuestion numeric = TriviaQuestion.builder().type(QuestionType.POKEDEX_NUMBER).numericAnswer(25.0)
                .addValidAnswer("25").addValidAnswer("#25").addValidAnswer("No. 25").build();
        assertTrue(numeric.isCorrect("#25"));
        assertTrue(numeric.isCorrect("No.25"));
        assertFalse(numeric.isCorrect("no. 25"));
        CobbleQuiz.config.setCaseSensitiveAnswers(false);
        assertTrue(numeric.isCorrect("no. 25"));
        assertTrue(numeric.isCorrect(" 25"));
        assertFalse(numeric.isCorrect("24"));
        // Without a tolerance, 25.4 is not 25.
        assertFalse(numeric.isCorrect("25.4"));

        // Tolerance 1.0 around 6.9: 7.8 is 0.9 away and passes, 8 is 1.1 away and fails, with or
        // without the unit.
        TriviaQuestion range = TriviaQuestion.builder().type(QuestionType.WEIGHT).numericAnswer(6.9)
                .numericTolerance(1.0).addValidAnswer("6.9").addValidAnswer("7 kg").build();
        assertTrue(range.isCorrect("7 kg"));
        assertTrue(range.isCorrect("7.8"));
        assertFalse(range.isCorrect("8"));
        assertFalse(range.isCorrect("8 kg"));
    }

    @Test
    void configJsonChoosesTheTypesAskedAndTheirWeights() {
        TestServer.writeConfig(c -> c.setEnabledQuestionTypes(List.of("FLAVOR_STAT")));
        // Only FLAVOR_STAT enabled, so 30 generated questions all have that type.
        assertAllAsked(QuestionType.FLAVOR_STAT);

        // Weight 0 keeps PRIMARY_TYPE from being asked although it is enabled.
        TestServer.writeConfig(c -> {
            c.setEnabledQuestionTypes(List.of("PRIMARY_TYPE", "FLAVOR_STAT"));
            c.getQuestionTypeWeights().put("PRIMARY_TYPE", 0);
        });
        assertAllAsked(QuestionType.FLAVOR_STAT);

        // Written before HEIGHT existed: it is added, enabled; WEIGHT was disabled by the owner and stays so
        TestServer.writeConfig(c -> c.getQuestionTypeWeights().remove("HEIGHT"));
        // The file's enabled list keeps its order and the added type is appended.
        assertEquals(List.of("POKEDEX_NUMBER", "HEIGHT"), Config.load().getEnabledQuestionTypes());
    }

    private void assertAllAsked(QuestionType type) {
        // Reads config.json from disk into the shared config before generating.
        CobbleQuiz.config = Config.load();
        QuestionGenerator generator = new QuestionGenerator();
        for (int i = 0; i < 30; i++) {
            assertEquals(type, generator.generateQuestion().getType());
        }
    }

    @Test
    void noEnabledOrPossibleTypeEndsAStartedQuiz() throws Exception {
        // With no enabled type the first question fails, and the quiz ends with the error and an
        // empty leaderboard.
        TestServer.writeConfig(c -> c.setEnabledQuestionTypes(List.of()));
        try (TestServer s = new TestServer("Steve:op")) {
            s.run("/cobblequiz start");
            s.await("[Steve] Error generating question. Trivia ended.");
            s.await("[Steve] No one scored any points!");
        }
        // Pikachu alone has no second type: the retries end, and so does the quiz
        TestServer.writeConfig(c -> c.setEnabledQuestionTypes(List.of("SECONDARY_TYPE")));
        try (TestServer s = new TestServer("Steve:op")) {
            s.run("/cobblequiz start");
            s.await("[Steve] Error generating question. Trivia ended.");
        }
    }

    @Test
    void blacklistedSpeciesMovesAndBerriesAreNeverAsked() {
        // Blacklisting the three starters leaves Pikachu for every dex question, blacklisting all
        // moves but thunderwave leaves only it, and with cheri blacklisted Cheri Berry is never
        // the answer; 40 rounds check each.
        CobbleQuiz.config.getPokemonBlacklist().addAll(List.of("bulbasaur", "charmander", "squirtle"));
        CobbleQuiz.config.getMoveBlacklist().addAll(Moves.all().stream().map(MoveTemplate::getName)
                .filter(name -> !name.equals("thunderwave")).collect(Collectors.toList()));
        CobbleQuiz.config.getBerryBlacklist().add("cheri");
        QuestionGenerator generator = new QuestionGenerator();
        for (int i = 0; i < 40; i++) {
            TriviaQuestion dex = generator.generateQuestionOfType(QuestionType.POKEDEX_NUMBER);
            assertEquals("What is Pikachu's National Pokedex number?", dex.getQuestionText());
            assertTrue(dex.isCorrect("#25"));
            TriviaQuestion accuracy = generator.generateQuestionOfType(QuestionType.MOVE_ACCURACY);
            assertEquals("What is the accuracy of Thunderwave?", accuracy.getQuestionText());
            assertTrue(accuracy.isCorrect("90%"));
            assertFalse(generator.generateQuestionOfType(QuestionType.FLAVOR_BERRY).isCorrect("Cheri Berry"));
        }
    }
}
