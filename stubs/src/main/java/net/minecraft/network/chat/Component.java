// Stand-in for Minecraft's chat Component: a piece of chat text. Formatting travels as
// Minecraft's section-sign codes inside the text, which the game client renders.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
