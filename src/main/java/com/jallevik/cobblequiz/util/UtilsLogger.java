/*
 * Wraps an SLF4J logger named after the mod; debug lines are printed at info level with a [DEBUG]
 * prefix.
 */
package com.jallevik.cobblequiz.util;

import com.jallevik.cobblequiz.CobbleQuiz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtilsLogger {
    private final Logger logger = LoggerFactory.getLogger(CobbleQuiz.MOD_NAME);

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void error(String message) {
        logger.error(message);
    }

    /**
     * Logged only while debug is on in config.json.
     */
    public void debug(String message) {
        // Reads CobbleQuiz.config on each call, so that field must already be set.
        if (CobbleQuiz.config.isDebug()) {
            logger.info("[DEBUG] " + message);
        }
    }
}
