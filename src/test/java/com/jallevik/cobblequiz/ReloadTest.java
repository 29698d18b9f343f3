/*
 * Edits config.json and lang.json on disk while the server runs, then checks that /cobblequiz
 * reload applies both: its own reply already uses the new prefix and the next question uses the
 * edited FLAVOR_STAT template.
 */
package com.jallevik.cobblequiz;

import com.jallevik.cobblequiz.config.Config;
import com.jallevik.cobblequiz.config.Lang;
import com.jallevik.cobblequiz.util.Utils;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ReloadTest {
    static final String LANG = "/config/cobblequiz/lang.json";

    @Test
    void reloadAppliesTheEditedConfigAndLangToTheNextQuiz() throws Exception {
        TestServer.clear();
        TestServer.writeConfig(c -> {});
        try (TestServer s = new TestServer("Steve:op")) {
            Config config = Utils.readFileIfExist(TestServer.CONFIG, Config.class);
            config.setEnabledQuestionTypes(List.of("FLAVOR_STAT"));
            config.getQuestionTemplates().put("FLAVOR_STAT", "Flavor quiz: %flavor%?");
            Utils.writeFile(TestServer.CONFIG, config);
            Lang lang = Utils.readFileIfExist(LANG, Lang.class);
            lang.setPrefix("&9[Quiz]&r");
            Utils.writeFile(LANG, lang);

            s.run("/cobblequiz reload");
            assertTrue(s.printed().contains("[Server] [Quiz] Configuration reloaded successfully!"), s.printed());
            s.run("Steve: /quiz start 1");
            // The placeholder must be filled with one of five flavour names; (?s) lets .* span the
            // other printed lines.
            assertTrue(s.printed().matches("(?s).*\\[Steve] \\[Quiz] Flavor quiz: (Spicy|Dry|Sweet|Sour|Bitter)\\?\n.*"),
                    s.printed());
        }
    }
}
