/*
 * Checks what a correct answer pays out from rewards.json: items into the inventory or dropped
 * when it is full, commands run for the player, and currency credited through EconomyApi. Each
 * test writes its own rewards file, starts a server, registers a command that records whom it ran
 * for, and lets Alex answer the single Pikachu question, which falls in the medium tier.
 */
package com.jallevik.cobblequiz;

import com.jallevik.cobblelib.api.EconomyApi;
import com.jallevik.cobblequiz.config.Rewards;
import com.jallevik.cobblequiz.util.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Pikachu's Pokedex number, the only question asked here, is a MEDIUM question. */
class RewardsTest {
    /**
     * The registered command adds to this from the server while the test thread reads it.
     */
    private final List<String> rewardCommands = new CopyOnWriteArrayList<>();

    @BeforeEach
    void clear() {
        TestServer.clear();
        TestServer.writeConfig(c -> {});
    }

    /** Every tier gives an emerald; the medium tier also diamonds, an unknown item, great balls, a command and 20 CT. */
    private static void writeRewards(Consumer<Rewards> edit) {
        Rewards rewards = new Rewards();
        // Every tier is reset to one emerald before medium is replaced, so an emerald in Alex's
        // inventory would mean the wrong tier paid out.
        for (Rewards.DifficultyRewards tier : List.of(rewards.getEasy(), rewards.getMedium(), rewards.getHard())) {
            tier.getItems().clear();
            tier.getCommands().clear();
            tier.getItems().add(new Rewards.RewardItem("minecraft:emerald", 1, 1, 1.0));
        }
        Rewards.DifficultyRewards medium = rewards.getMedium();
        medium.getItems().clear();
        medium.getItems().add(new Rewards.RewardItem("minecraft:diamond", 2, 2, 1.0));
        // Not in the item registry; the other items must still arrive.
        medium.getItems().add(new Rewards.RewardItem("minecraft:no_such_item", 1, 1, 1.0));
        // Gives 1 to 3, so the test accepts any count in that range and checks the message with
        // the actual count.
        medium.getItems().add(new Rewards.RewardItem("cobblemon:great_ball", 1, 3, 1.0));
        medium.getCommands().add(new Rewards.RewardCommand("reward %player%", 1.0));
        // Equal min and max with chance 1.0 make the payout exactly 20.
        medium.setCurrencyMin(20);
        medium.setCurrencyMax(20);
        medium.setCurrencyChance(1.0);
        rewards.setCurrencyEnabled(true);
        // Applied last so a test can override anything set above.
        edit.accept(rewards);
        Utils.writeFile("/config/cobblequiz/rewards.json", rewards);
    }

    /** Starts a quiz that Alex answers, and waits until the rewards were handed out. */
    private TestServer answeredByAlex(Consumer<ServerPlayer> before) {
        TestServer s = new TestServer("Steve:op", "Alex");
        // Only /reward Alex exists, so the command runs and is recorded only if %player% became
        // Alex.
        s.server.getCommands().getDispatcher().register(Commands.literal("reward")
                .then(Commands.literal("Alex").executes(ctx -> rewardCommands.add("Alex") ? 1 : 0)));
        // Runs before the quiz starts, to record a balance or fill the inventory.
        before.accept(s.player("Alex"));
        s.run("Steve: /quiz start 1");
        s.run("Alex: 25");
        s.await("[Alex] [CobbleQuiz] Alex answered correctly! (+10 points)");
        // An empty task run and waited for on the server lets tasks queued before it, such as
        // handing out rewards, finish before the checks.
        s.server.executeBlocking(() -> {});
        return s;
    }

    private static Item item(String id) {
        // Throws when the id is not registered.
        return BuiltInRegistries.ITEM.getHolder(ResourceLocation.parse(id)).orElseThrow().value();
    }

    private static int count(List<ItemStack> stacks, String id) {
        return stacks.stream().filter(stack -> stack.getItem() == item(id)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void correctAnswerGivesItsTiersItemsCommandsAndCurrency() throws Exception {
        writeRewards(rewards -> {});
        BigDecimal[] balance = new BigDecimal[1];
        // The balance before answering is kept in an array because the lambda cannot assign a
        // local.
        try (TestServer s = answeredByAlex(alex -> balance[0] = EconomyApi.getBalance(alex.getUUID(), null))) {
            List<ItemStack> items = s.player("Alex").getInventory().items;
            assertEquals(2, count(items, "minecraft:diamond"));
            int balls = count(items, "cobblemon:great_ball");
            assertTrue(balls >= 1 && balls <= 3, "great balls: " + balls);
            // No emerald proves only the medium tier was used.
            assertEquals(0, count(items, "minecraft:emerald"));
            assertTrue(s.printed().contains("[Alex] You received 2x Diamond!"), s.printed());
            assertTrue(s.printed().contains("[Alex] You received " + balls + "x Great Ball!"), s.printed());
            // Only the player who answered is rewarded.
            assertTrue(s.player("Steve").getInventory().items.isEmpty());

            assertEquals(List.of("Alex"), rewardCommands);
            assertTrue(s.printed().contains("[Alex] You received 20 CT!"), s.printed());
            assertEquals(balance[0].add(BigDecimal.valueOf(20)), EconomyApi.getBalance(s.player("Alex").getUUID(), null));
        }
    }

    @Test
    void itemsThatDoNotFitAreDroppedAtThePlayer() throws Exception {
        writeRewards(rewards -> {});
        // 36 stacks of 64 emeralds fill the 36 main slots, so the diamonds cannot fit and must be
        // dropped, while the message is still sent.
        try (TestServer s = answeredByAlex(alex -> alex.getInventory().add(new ItemStack(item("minecraft:emerald"), 36 * 64)))) {
            ServerPlayer alex = s.player("Alex");
            assertEquals(2, count(alex.dropped, "minecraft:diamond"));
            assertEquals(0, count(alex.getInventory().items, "minecraft:diamond"));
            assertTrue(s.printed().contains("[Alex] You received 2x Diamond!"), s.printed());
        }
    }

    @Test
    void switchedOffRewardsGiveNothing() throws Exception {
        // Turning off either the master switch or the on-correct-answer switch alone must stop
        // every reward; each case gets a fresh server.
        for (Consumer<Rewards> off : List.<Consumer<Rewards>>of(r -> r.setEnabled(false),
                r -> r.setGiveRewardsOnCorrectAnswer(false))) {
            writeRewards(off);
            try (TestServer s = answeredByAlex(alex -> {})) {
                assertTrue(s.player("Alex").getInventory().items.isEmpty());
                assertFalse(s.printed().contains("You received"), s.printed());
                assertTrue(rewardCommands.isEmpty());
            }
        }
    }
}
