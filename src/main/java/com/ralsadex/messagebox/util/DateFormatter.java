package com.ralsadex.messagebox.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a release-log update time (epoch milliseconds) as a date for the settings screens.
 */
public class DateFormatter {
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
