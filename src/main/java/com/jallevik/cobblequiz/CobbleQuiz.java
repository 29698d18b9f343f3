/*
 * Registers this instance on NeoForge's game event bus so its handlers receive server start and
 * stop, command registration and chat events. On start it stores the server, replaces a shut-down
 * executor, creates the config folder, loads the config, language and rewards files, and builds a
 * fresh TriviaManager before calling initAutoStart. Chat messages reach the manager's checkAnswer
 * only while chat answer mode is on and a quiz is active. The public static fields are shared
 * state that other classes, such as the command handlers, read directly.
 */
package com.jallevik.cobblequiz;

import com.jallevik.cobblequiz.command.TriviaCommand;
import com.jallevik.cobblequiz.config.Config;
import com.jallevik.cobblequiz.config.Lang;
import com.jallevik.cobblequiz.config.Rewards;
import com.jallevik.cobblequiz.trivia.TriviaManager;
import com.jallevik.cobblequiz.util.Utils;
import com.jallevik.cobblequiz.util.UtilsLogger;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * CobbleQuiz - Server-wide trivia addon
 * NeoForge Entry Point
 */
@Mod(CobbleQuiz.MOD_ID)
public class CobbleQuiz {

    public static final String MOD_ID = "cobblequiz";
    public static final String MOD_NAME = "CobbleQuiz";
    /**
     * Relative path; init() passes it through Utils.getAbsolutePath to get the real directory.
     */
    public static final String PATH = "/config/" + MOD_ID;
    public static final UtilsLogger LOGGER = new UtilsLogger();

    // Server instance
    public static MinecraftServer server;

    // Configurations
    public static Config config = new Config();
    /**
     * Placeholder instances until files() replaces them with the loaded ones when the server
     * starts.
     */
    public static Lang language = new Lang();
    public static Rewards rewards = new Rewards();

    // Manager
    public static TriviaManager triviaManager;

    // Single daemon thread for async tasks, made anew when a server starts after one stopped
    private static ExecutorService EXECUTOR = newExecutor();

    /**
     * A single thread runs async tasks one at a time in submission order, and as a daemon it will
     * not keep the JVM alive at exit.
     */
    private static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, MOD_NAME + "-Async");
            t.setDaemon(true);
            return t;
        });
    }

    public CobbleQuiz(IEventBus modEventBus, ModContainer container) {
        NeoForge.EVENT_BUS.register(this);
        LOGGER.info(MOD_NAME + " NeoForge is loading...");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        // onServerStopping shuts the executor down, and a shut-down executor rejects new tasks, so
        // a server started again in the same JVM needs a new one.
        if (EXECUTOR.isShutdown()) {
            EXECUTOR = newExecutor();
        }
        // init runs first so the config directory exists before load reads the files.
        init();
        load();
        LOGGER.info(MOD_NAME + " NeoForge has started.");
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // Null if the server stops before load() ever ran.
        if (triviaManager != null) {
            triviaManager.shutdown();
        }
        // shutdown() accepts no new tasks but lets queued ones finish.
        EXECUTOR.shutdown();
        LOGGER.info(MOD_NAME + " NeoForge has stopped.");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TriviaCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {
        // Each check returns early, so chat passes through untouched when no manager exists, chat
        // answering is off, or no quiz is running.
        if (triviaManager == null || !config.isChatAnswerMode()) return;
        if (!triviaManager.isActive()) return;

        ServerPlayer player = event.getPlayer();
        String message = event.getMessage().getString();

        // Ignore commands
        if (message.startsWith("/")) {
            return;
        }

        // Check answer
        triviaManager.checkAnswer(player, message);
    }

    public static void init() {
        File configDir = Utils.getAbsolutePath(PATH);
        configDir.mkdirs();
    }

    public static void load() {
        files();
        // Each server start discards any previous manager; reload() keeps the existing one and
        // calls its reload instead.
        triviaManager = new TriviaManager();
        triviaManager.initAutoStart();
    }

    public static void files() {
        config = Config.load();
        language = Lang.load();
        rewards = Rewards.load();
    }

    public static void reload() {
        files();
        if (triviaManager != null) {
            triviaManager.reload();
        }
        LOGGER.info(MOD_NAME + " configuration reloaded.");
    }

    /**
     * Run a task asynchronously on the mod's background thread.
     */
    public static CompletableFuture<Void> runAsync(Runnable runnable) {
        // The future completes exceptionally if the runnable throws, so callers must inspect it to
        // see failures.
        return CompletableFuture.runAsync(runnable, EXECUTOR);
    }
}
