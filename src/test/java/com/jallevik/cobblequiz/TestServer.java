package com.jallevik.cobblequiz;

import com.jallevik.cobblequiz.config.Config;
import com.jallevik.cobblequiz.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * The stand-in server started as its console starts it, in a working folder cleared first,
 * with what it prints kept for the test to read.
 */
public class TestServer implements AutoCloseable {
    public static final String CONFIG = "/config/cobblequiz/config.json";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final MinecraftServer server;

    /** Clears the working folder of the files a server writes or reads. */
    public static void clear() {
        for (String name : new String[]{"config.json", "lang.json", "rewards.json"}) {
            Utils.getAbsolutePath("/config/cobblequiz/" + name).delete();
        }
        // ftbranks.json sits in the working folder itself, not under config.
        new File("ftbranks.json").delete();
    }

    /**
     * Writes config.json with quick timings and no auto-start, asking only POKEDEX_NUMBER questions
     * about Pikachu (answer 25), then the test's own edits.
     */
    public static void writeConfig(Consumer<Config> edit) {
        Config config = new Config();
        config.setAutoStartEnabled(false);
        config.setQuestionTimeoutSeconds(30);
        config.setCooldownBetweenQuestions(0);
        config.setEnabledQuestionTypes(List.of("POKEDEX_NUMBER"));
        config.setPokemonBlacklist(List.of("bulbasaur", "charmander", "squirtle"));
        // Test edits run after these settings, so they override them.
        edit.accept(config);
        Utils.writeFile(CONFIG, config);
    }

    public TestServer(String... players) {
        // Autoflush puts each line in the buffer as it is printed, so await sees it.
        server = Main.start(new PrintStream(printed, true, StandardCharsets.UTF_8), players);
    }

    public void run(String line) {
        Main.input(server, line);
    }

    public String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    public int count(String text) {
        // Quoting escapes characters like '[' and '?', and the limit -1 keeps a trailing empty
        // piece. For example, "a[x]a[x]" splits into "a", "a" and "", which counts 2.
        return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** Waits up to ten seconds until the text has been printed the given number of times. */
    public void await(String text, int times) {
        long deadline = System.currentTimeMillis() + 10_000;
        // times counts all printings since start, not new ones. Polling is every 20 ms.
        while (count(text) < times) {
            if (System.currentTimeMillis() > deadline) {
                fail("Not printed " + times + "x: " + text + "\n--- printed:\n" + printed());
            }
            sleep(20);
        }
    }

    public void await(String text) {
        await(text, 1);
    }

    public ServerPlayer player(String name) {
        return server.getPlayerList().getPlayers().stream()
                .filter(p -> p.getName().getString().equals(name)).findFirst().orElseThrow();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt becomes an unchecked failure, and the interrupt flag is not set again.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws InterruptedException {
        Main.stop(server);
    }
}
