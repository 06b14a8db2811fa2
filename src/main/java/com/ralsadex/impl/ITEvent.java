package com.ralsadex.impl;

import android.content.ComponentName;

import com.ralsadex.tvinput.TEventManager;

/**
 * Event callbacks per module and broadcast listeners, served by either backend.
 */
public interface ITEvent {

    public boolean addBroadcastListener(ComponentName componentName);

    public boolean removeBroadcastListener(ComponentName componentName);

    public boolean addEventCallback(int moduleId, TEventManager.EventCallback callback);

    public boolean removeEventCallback(int moduleId, TEventManager.EventCallback callback);
}
