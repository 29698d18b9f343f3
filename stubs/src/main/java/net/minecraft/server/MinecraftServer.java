// Stand-in for Minecraft's MinecraftServer: one server thread that runs every task in order,
// the online players, the commands, and the console, which prints what players are sent.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MinecraftServer implements AutoCloseable {
    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "Server thread"));
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final PrintStream out;

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    public void execute(Runnable task) {
        serverThread.execute(task);
    }

    /** Runs the task on the server thread and waits for it. */
    public void executeBlocking(Runnable task) {
        CompletableFuture.runAsync(task, serverThread).join();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, "Server", 4);
    }

    /** Prints a message sent to a player or the console as "[name] text", without colour codes. */
    public void print(String name, Component message) {
        out.println("[" + name + "] " + message.getString().replaceAll("§.", ""));
    }

    @Override
    public void close() throws InterruptedException {
        serverThread.shutdown();
        serverThread.awaitTermination(10, TimeUnit.SECONDS);
    }
}
