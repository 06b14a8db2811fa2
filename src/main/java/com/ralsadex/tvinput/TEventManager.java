package com.ralsadex.tvinput;

import android.os.Bundle;

/**
 * TV events: a client implements EventCallback and registers it for a module through the
 * backend's ITEvent.
 */
public class TEventManager {

    public interface EventCallback {
        void onEvent(int moduleId, int event, int arg1, int arg2, Bundle bundle);
    }
}
