// Stand-in for Minecraft's BuiltInRegistries. The item registry holds only the items that the
// mod's default rewards.json names; any other id is unknown to it.
package net.minecraft.core.registries;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static class ItemRegistry {
        private final Map<ResourceLocation, Holder.Reference<Item>> items = new HashMap<>();

        private ItemRegistry() {
            for (String id : new String[]{"minecraft:iron_ingot", "minecraft:gold_ingot", "minecraft:diamond",
                    "minecraft:emerald", "cobblemon:poke_ball", "cobblemon:great_ball", "cobblemon:ultra_ball",
                    "cobblemon:master_ball", "cobblemon:rare_candy", "cobblemon:exp_candy_m",
                    "cobblemon:exp_candy_l", "cobblemon:ability_capsule"}) {
                ResourceLocation location = ResourceLocation.parse(id);
                items.put(location, new Holder.Reference<>(new Item(location)));
            }
        }

        public Optional<Holder.Reference<Item>> getHolder(ResourceLocation id) {
            return Optional.ofNullable(items.get(id));
        }
    }
}
