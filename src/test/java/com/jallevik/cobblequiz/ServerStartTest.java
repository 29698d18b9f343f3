/*
 * Checks what happens when a server starts from a cleared folder: default files are written, an
 * edited config is kept yet completed with a question type it lacks, async tasks work on a second
 * server, and help and admin commands are split by permission.
 */
package com.jallevik.cobblequiz;

import com.jallevik.cobblequiz.config.Config;
import com.jallevik.cobblequiz.util.Utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerStartTest {

    @BeforeEach
    void clear() {
        TestServer.clear();
    }

    @Test
    void startWritesTheDefaultFilesKeepsAnEditedOneAndRunsAsyncTasksAgain() throws Exception {
        // Starting and stopping once writes all three default files.
        new TestServer("Steve:op").close();
        for (String name : new String[]{"config.json", "lang.json", "rewards.json"}) {
            assertTrue(Utils.getAbsolutePath("/config/cobblequiz/" + name).exists(), name);
        }
        String lang = Files.readString(Utils.getAbsolutePath("/config/cobblequiz/lang.json").toPath());
        // The prefix is stored with its raw & colour codes.
        assertTrue(lang.contains("\"prefix\": \"&c[&fCobble&cQuiz&c]&r\""), lang);

        Config edited = Utils.readFileIfExist(TestServer.CONFIG, Config.class);
        edited.setQuestionTimeoutSeconds(42);
        edited.getQuestionTypeWeights().remove("HEIGHT");
        // Removing HEIGHT from both weights and enabled types; the next start keeps the edited
        // timeout but restores HEIGHT, enabled with weight 10.
        edited.getEnabledQuestionTypes().remove("HEIGHT");
        Utils.writeFile(TestServer.CONFIG, edited);

        try (TestServer s = new TestServer("Steve:op")) {
            // runAsync must finish within five seconds on this second server, after the first was
            // stopped.
            CobbleQuiz.runAsync(() -> {}).get(5, TimeUnit.SECONDS);
        }
        Config read = Utils.readFileIfExist(TestServer.CONFIG, Config.class);
        assertEquals(42, read.getQuestionTimeoutSeconds());
        assertTrue(read.getEnabledQuestionTypes().contains("HEIGHT"));
        assertEquals(10, read.getQuestionTypeWeights().get("HEIGHT"));
    }

    @Test
    void helpShowsTheAdminPartToAdminsOnly() throws Exception {
        try (TestServer s = new TestServer("Steve:op", "Alex")) {
            s.run("Steve: /cobblequiz help");
            s.run("Alex: /cobblequiz");
            s.run("Alex: /quiz");
            // Help, bare /cobblequiz and bare /quiz all show the player help, 3 times in all, and
            // only Steve sees the admin part.
            assertEquals(3, s.count("How to play: Just type your answer in chat"), s.printed());
            assertTrue(s.printed().contains("[Steve] /cobblequiz start [count] - Start quiz"), s.printed());
            assertFalse(s.printed().contains("[Alex] Admin Commands:"), s.printed());
        }
    }

    @Test
    void adminCommandsNeedOpLevelTwoOrAnFtbRanksGrant() throws Exception {
        try (TestServer s = new TestServer("Steve:op", "Alex")) {
            // Mod has op level 2 without the :op mark, which suffices for admin commands; Alex's
            // unknown-command reply shows they are hidden from him.
            s.server.getPlayerList().getPlayers().add(new ServerPlayer(s.server, "Mod", 2));
            s.run("Mod: /cobblequiz stop");
            s.run("Alex: /cobblequiz stop");
            assertTrue(s.printed().contains("[Mod] No quiz is currently active!"), s.printed());
            assertTrue(s.printed().contains("[Alex] Unknown or incomplete command"), s.printed());

            // Written while running and honoured at once: the grant admits Alex, and the explicit
            // denial shuts out Steve even though he is op.
            Files.writeString(Path.of("ftbranks.json"),
                    "{\"Alex\": {\"cobblequiz.admin\": true}, \"Steve\": {\"cobblequiz.admin\": false}}");
            s.run("Alex: /quiz stop");
            s.run("Steve: /quiz stop");
            assertTrue(s.printed().contains("[Alex] No quiz is currently active!"), s.printed());
            assertTrue(s.printed().contains("[Steve] Unknown or incomplete command"), s.printed());
        }
    }
}
