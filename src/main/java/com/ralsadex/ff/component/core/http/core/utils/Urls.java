package com.ralsadex.ff.component.core.http.core.utils;

/**
 * Service addresses of the http core.
 */
public final class Urls {
    /**
     * The host changer's terminal configuration service. The tree does not hold its address; it is
     * read from the system property ff.url.terminal_config, on this machine by default.
     */
    public static final String TERMINAL_CONFIG =
            System.getProperty("ff.url.terminal_config", "http://127.0.0.1/terminal/config");

    private Urls() {
    }
}
