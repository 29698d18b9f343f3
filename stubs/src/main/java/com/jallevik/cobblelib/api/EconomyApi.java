// Stand-in for CobbleLib's EconomyApi: one in-memory economy, the default, whose balances
// last while the server runs.
package com.jallevik.cobblelib.api;

import com.jallevik.cobblelib.Model.EconomyUse;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EconomyApi {
    private static final Map<UUID, BigDecimal> BALANCES = new ConcurrentHashMap<>();

    public static boolean addMoney(UUID player, BigDecimal amount, EconomyUse economy) {
        BALANCES.merge(player, amount, BigDecimal::add);
        return true;
    }

    public static BigDecimal getBalance(UUID player, EconomyUse economy) {
        return BALANCES.getOrDefault(player, BigDecimal.ZERO);
    }

    public static String getSymbol(EconomyUse economy) {
        return "CT";
    }
}
