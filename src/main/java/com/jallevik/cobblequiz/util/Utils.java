package com.jallevik.cobblequiz.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

public class Utils {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Resolves a path such as "/config/cobblequiz" under the server's working folder.
     */
    public static File getAbsolutePath(String path) {
        // The empty path resolves to the working folder, and a leading '/' in path is joined under
        // it rather than taken as a root, so "/config/x" becomes <working folder>/config/x.
        return new File(new File("").getAbsolutePath(), path);
    }

    /**
     * Reads a JSON file into an object, or returns null when the file does not exist.
     */
    public static <T> T readFileIfExist(String path, Class<T> type) {
        File file = getAbsolutePath(path);
        // Callers must handle null here. Gson also returns null for an empty file.
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            // Only I/O errors are wrapped here. Malformed JSON throws Gson's own unchecked
            // exception.
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /**
     * Writes an object as pretty-printed JSON, creating the folder.
     */
    public static void writeFile(String path, Object object) {
        File file = getAbsolutePath(path);
        // The mkdirs result is ignored. If the folder cannot be made, the FileWriter fails and its
        // IOException becomes the IllegalStateException below.
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(object, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /**
     * Capitalizes each word: "water 1" becomes "Water 1".
     */
    public static String capitalize(String text) {
        // split(" ") keeps the empty words between double spaces but drops trailing ones, so
        // "water  1 " becomes "Water  1".
        return Arrays.stream(text.split(" "))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
