package com.melrivel.logger;

/**
 * One shared logger; each entry is written as one line to standard error.
 */
public class Logger {

    /**
     * Built once when the class loads; the private constructor keeps it the only instance.
     */
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void addEntry(String level, String message) {
        System.err.println("[" + level + "] " + message);
    }
}
