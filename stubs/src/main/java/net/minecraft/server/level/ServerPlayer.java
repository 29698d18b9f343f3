// Stand-in for Minecraft's ServerPlayer: an online player with an op level, an inventory,
// the items dropped at their feet, and the chat they are sent (printed by the server).
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ServerPlayer {
    private final MinecraftServer server;
    private final String name;
    private final int permissionLevel;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    public final List<ItemStack> dropped = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        this.server = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
        // Offline-mode UUID, as a server without authentication gives
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    public boolean isAlive() {
        return true;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Only records the stack and ignores throwRandomly, where Minecraft spawns an item entity.
     */
    public void drop(ItemStack stack, boolean throwRandomly) {
        dropped.add(stack);
    }

    public void sendSystemMessage(Component message) {
        server.print(name, message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, name, permissionLevel);
    }
}
