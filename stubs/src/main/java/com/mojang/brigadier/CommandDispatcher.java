// Stand-in for Brigadier's CommandDispatcher: holds the registered command trees and runs a command
// line by walking them word by word, checking each node's requirement, then running the deepest command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Splitting on whitespace gives each node exactly one word, whereas Brigadier reads quoted
        // strings and greedy arguments that span several words.
        for (String word : input.trim().split("\\s+")) {
            node = child(node.getChildren(), word, source, arguments);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, S source,
                                        Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command");
        // Children are tried in registration order and the first that parses wins, whereas
        // Brigadier picks a literal that matches the word over any argument sibling.
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.canUse(source)) {
                continue;
            }
            try {
                Object value = child.parse(word);
                if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    arguments.put(argument.getName(), value);
                }
                return child;
            } catch (CommandSyntaxException e) {
                if (child instanceof RequiredArgumentBuilder) {
                    failure = e;
                }
            }
        }
        throw failure;
    }
}
