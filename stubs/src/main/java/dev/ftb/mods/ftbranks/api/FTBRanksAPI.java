// Stand-in for FTB Ranks' API. It answers from ftbranks.json in the server's working folder,
// which maps a player's name to permission nodes and true/false: {"Alex": {"cobblequiz.admin": true}}.
// No file, or no entry for the player and node, gives an empty value.
package dev.ftb.mods.ftbranks.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.server.level.ServerPlayer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class FTBRanksAPI {
    private static final Path FILE = Path.of("ftbranks.json");

    public static PermissionValue getPermissionValue(ServerPlayer player, String node) {
        if (!Files.exists(FILE)) {
            return new PermissionValue(null);
        }
        try (Reader reader = new FileReader(FILE.toFile())) {
            Map<String, Map<String, Boolean>> ranks =
                    new Gson().fromJson(reader, new TypeToken<Map<String, Map<String, Boolean>>>() {}.getType());
            Map<String, Boolean> nodes = ranks.get(player.getName().getString());
            return new PermissionValue(nodes == null ? null : nodes.get(node));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
    }
}
