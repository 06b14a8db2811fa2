/*
 * Callback that BroadcastManager runs on the main thread for each matching action.
 */
package org.ralsadex.ttvs;

import android.content.Context;
import android.content.Intent;

public interface BroadcastListener {
    void onBroadcast(Context context, Intent intent);
}
