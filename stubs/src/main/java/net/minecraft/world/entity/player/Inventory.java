// Stand-in for Minecraft's player Inventory: 36 slots of up to 64 of one item each.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    public static final int SIZE = 36;
    /**
     * Every item stacks to 64 here; Minecraft's limit varies by item.
     */
    public static final int MAX_STACK = 64;

    public final List<ItemStack> items = new ArrayList<>();

    /** Adds what fits, leaving the rest in the stack; false when not all of it fitted. */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            if (slot.getItem() == stack.getItem() && slot.getCount() < MAX_STACK) {
                int moved = Math.min(MAX_STACK - slot.getCount(), stack.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        while (stack.getCount() > 0 && items.size() < SIZE) {
            int moved = Math.min(MAX_STACK, stack.getCount());
            items.add(new ItemStack(stack.getItem(), moved));
            stack.setCount(stack.getCount() - moved);
        }
        return stack.getCount() == 0;
    }
}
