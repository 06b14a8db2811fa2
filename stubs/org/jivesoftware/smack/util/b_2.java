package org.jivesoftware.smack.util;

/**
 * Stand-in for the hidden-string decoder that the product's renamed Smack build carried under this
 * name (real Smack 3.2.1 has no such class). It does NO decoding: {@code b().a(text)} hands its
 * text back unchanged, so the hidden literals stay hidden. The real endpoints are pointed at this
 * machine by system properties instead (see messagebox_core.api.UrlConst).
 */
public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 b() {
        return INSTANCE;
    }

    /**
     * Returns {@code text} unchanged.
     */
    public String a(String text) {
        return text;
    }
}
