// Stand-in for the Minecraft dedicated server's start, doing the host's part for the mod:
// the arguments name the online players (NAME:op makes an operator); CobbleQuiz is constructed
// as NeoForge would, the commands are registered and the server starts. Then each line of input
// runs on the server thread: "NAME: text" is that player's chat, or their command when the text
// starts with '/'; a line starting with '/' is a console command. At the end of input the server stops.
package net.minecraft.server;

import com.jallevik.cobblequiz.CobbleQuiz;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class Main {

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            input(server, line);
        }
        stop(server);
    }

    public static MinecraftServer start(PrintStream out, String... players) {
        MinecraftServer server = new MinecraftServer(out);
        for (String player : players) {
            String[] parts = player.split(":");
            boolean op = parts.length > 1 && parts[1].equals("op");
            server.getPlayerList().getPlayers().add(new ServerPlayer(server, parts[0], op ? 4 : 0));
        }
        for (String mod : new String[]{CobbleQuiz.MOD_ID, "cobblemon", "ftbranks", "cobblelib"}) {
            ModList.get().add(mod);
        }
        NeoForge.EVENT_BUS = new IEventBus();
        server.executeBlocking(() -> {
            new CobbleQuiz(new IEventBus(), new ModContainer());
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
            NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        });
        return server;
    }

    public static void input(MinecraftServer server, String line) {
        server.executeBlocking(() -> {
            if (line.startsWith("/")) {
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
                return;
            }
            int colon = line.indexOf(':');
            String name = colon < 0 ? "" : line.substring(0, colon).trim();
            String text = line.substring(colon + 1).trim();
            ServerPlayer player = server.getPlayerList().getPlayers().stream()
                    .filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null);
            if (player == null) {
                server.print("Server", Component.literal("No player '" + name + "' is online; write NAME: text"));
            } else if (text.startsWith("/")) {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), text);
            } else {
                // Unlike Minecraft, the chat line is not passed on to the other players after the
                // event.
                NeoForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal(text)));
            }
        });
    }

    public static void stop(MinecraftServer server) throws InterruptedException {
        server.executeBlocking(() -> NeoForge.EVENT_BUS.post(new ServerStoppingEvent()));
        server.close();
    }
}
