package com.jallevik.cobblequiz.api;

import com.jallevik.cobblequiz.CobbleQuiz;

import dev.ftb.mods.ftbranks.api.FTBRanksAPI;
import dev.ftb.mods.ftbranks.api.PermissionValue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Permission API that gracefully handles FTB Ranks when not available.
 * Uses op-level fallback when FTB Ranks is not present.
 */
public class PermissionApi {
    private static boolean ftbRanksAvailable = false;

    static {
        // Probes by name, so FTB Ranks classes are referenced only inside FTBRanksHelper. That
        // nested class is not loaded unless this flag is true.
        try {
            Class.forName("dev.ftb.mods.ftbranks.api.FTBRanksAPI");
            ftbRanksAvailable = true;
            CobbleQuiz.LOGGER.info("FTB Ranks detected - permission nodes enabled");
        } catch (ClassNotFoundException e) {
            ftbRanksAvailable = false;
            CobbleQuiz.LOGGER.info("FTB Ranks not found - using op-level permissions");
        }
    }

    /**
     * Checks if a player has a specific permission.
     * Uses FTB Ranks if available, otherwise falls back to op-level check.
     *
     * @param player The player to check
     * @param permission The permission node (e.g., "cobblequiz.admin")
     * @param defaultLevel The default op level if FTB Ranks is not available
     * @return true if the player has permission
     */
    public static boolean hasPermission(ServerPlayer player, String permission, int defaultLevel) {
        if (player == null) return false;

        if (ftbRanksAvailable) {
            try {
                // Any exception from the FTB Ranks lookup falls back to the op-level check.
                return FTBRanksHelper.hasPermission(player, permission, defaultLevel);
            } catch (Exception e) {
                // Fall back to vanilla check
                return player.hasPermissions(defaultLevel);
            }
        }
        return player.hasPermissions(defaultLevel);
    }

    /**
     * Checks if a command source has a specific permission.
     *
     * @param source The command source
     * @param permission The permission node
     * @param defaultLevel The default op level
     * @return true if the source has permission
     */
    public static boolean hasPermission(CommandSourceStack source, String permission, int defaultLevel) {
        if (source == null) return false;

        // Console and command blocks have no player, so only the source's own permission level
        // applies to them.
        ServerPlayer player = source.getPlayer();
        if (player != null) {
            return hasPermission(player, permission, defaultLevel);
        }
        return source.hasPermission(defaultLevel);
    }

    /**
     * Inner class to isolate FTB Ranks dependencies
     */
    private static class FTBRanksHelper {
        static boolean hasPermission(ServerPlayer player, String permission, int defaultLevel) {
            PermissionValue value = FTBRanksAPI.getPermissionValue(player, permission);
            // An explicit FTB Ranks value wins, even a denial for an op. An empty value means the
            // node is unset.
            if (!value.isEmpty()) {
                return value.asBooleanOrFalse();
            }
            // No permission set in FTB Ranks, fall back to op level
            return player.hasPermissions(defaultLevel);
        }
    }
}
