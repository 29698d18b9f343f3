package com.jallevik.cobblequiz.util;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.minecraft.network.chat.Component;

public class AdventureTranslator {

    /**
     * Turns a message with '&' colour codes into a chat component in Minecraft's formatting.
     */
    public static Component toNative(String message) {
        // Ampersand codes are parsed, then written back as '§' codes, which a literal component
        // shows as formatting.
        return Component.literal(LegacyComponentSerializer.legacySection()
                .serialize(LegacyComponentSerializer.legacyAmpersand().deserialize(message)));
    }
}
