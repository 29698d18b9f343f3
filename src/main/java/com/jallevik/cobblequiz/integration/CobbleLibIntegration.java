package com.jallevik.cobblequiz.integration;

import com.jallevik.cobblequiz.CobbleQuiz;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

public class CobbleLibIntegration {
    /**
     * null means not yet checked. After the first call the result is cached, so mod detection and
     * reflection run only once.
     */
    private static Boolean cobbleLibLoaded = null;
    private static Class<?> economyApiClass = null;
    private static Method addMoneyMethod = null;
    private static Method getSymbolMethod = null;
    
    /**
     * Check if CobbleLib is installed and available
     * @return true if CobbleLib is loaded
     */
    public static boolean isCobbleLibAvailable() {
        if (cobbleLibLoaded == null) {
            // The mod is checked first, so Class.forName is never tried when CobbleLib is absent.
            cobbleLibLoaded = ModList.get().isLoaded("cobblelib");
            if (cobbleLibLoaded) {
                try {
                    initReflection();
                    CobbleQuiz.LOGGER.info("CobbleLib detected - Cobbletoken rewards enabled!");
                } catch (Exception e) {
                    CobbleQuiz.LOGGER.error("Failed to initialize CobbleLib integration: " + e.getMessage());
                    // Marking the integration unavailable makes later calls return early, so the
                    // unset Method fields are never invoked.
                    cobbleLibLoaded = false;
                }
            }
        }
        return cobbleLibLoaded;
    }
    
    /**
     * Initialize reflection methods for CobbleLib API
     */
    private static void initReflection() throws Exception {
        // Load CobbleLib classes via reflection
        economyApiClass = Class.forName("com.jallevik.cobblelib.api.EconomyApi");
        // This class is needed only as a parameter type for the method lookups below.
        Class<?> economyUseClass = Class.forName("com.jallevik.cobblelib.Model.EconomyUse");
        
        // Get methods
        addMoneyMethod = economyApiClass.getMethod("addMoney", UUID.class, BigDecimal.class, economyUseClass);
        getSymbolMethod = economyApiClass.getMethod("getSymbol", economyUseClass);
    }
    
    /**
     * Add Cobbletokens to a player's account
     * @param player The player to give currency to
     * @param amount Amount to give
     * @return true if successful
     */
    public static boolean addCurrency(ServerPlayer player, int amount) {
        // Zero or negative amounts return false without calling CobbleLib.
        if (!isCobbleLibAvailable() || amount <= 0) {
            return false;
        }
        
        try {
            // The methods are invoked as static methods, with null as the EconomyUse argument. A
            // null result counts as failure.
            Boolean result = (Boolean) addMoneyMethod.invoke(null, player.getUUID(), BigDecimal.valueOf(amount), null);
            return result != null && result;
        } catch (Exception e) {
            CobbleQuiz.LOGGER.error("Failed to add currency via CobbleLib: " + e.getMessage());
            return false;
        }
    }
    
    /**
     * Get the currency symbol for display
     * @return Currency symbol or "Cobbletokens" if not available
     */
    public static String getCurrencySymbol() {
        if (!isCobbleLibAvailable()) {
            return "Cobbletokens";
        }
        
        try {
            // Wrapping null in an array passes one null argument. A bare null would be read as an
            // empty argument list.
            String symbol = (String) getSymbolMethod.invoke(null, new Object[]{null});
            return symbol != null ? symbol : "Cobbletokens";
        } catch (Exception e) {
            return "Cobbletokens";
        }
    }
}
