package com.ralsadex.ff.component.utils.common;

/**
 * Formats string resources of the running app.
 */
public final class CommonStrings {
    private CommonStrings() {
    }

    public static String format(int resId, Object... formatArgs) {
        return AppStatus.getContext().getResources().getString(resId, formatArgs);
    }
}
