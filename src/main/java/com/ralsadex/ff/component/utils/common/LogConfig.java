package com.ralsadex.ff.component.utils.common;

/**
 * The switch for LogUtils output. Off by default.
 */
public final class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();

    private volatile boolean logEnabled;

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public LogConfig setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    /**
     * Same switch as setLogEnabled, the name LogUtils.getConfig() callers use.
     */
    public LogConfig setLogSwitch(boolean enabled) {
        return setLogEnabled(enabled);
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
