// Stand-in for Minecraft's Item: named after its id (minecraft:iron_ingot is "Iron Ingot").
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Item {
    private final ResourceLocation id;

    public Item(ResourceLocation id) {
        this.id = id;
    }

    /**
     * Capitalises the id's words; Minecraft's returns a translatable name instead.
     */
    public Component getDescription() {
        return Component.literal(Arrays.stream(id.path().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }
}
