package com.ralsadex.impl;

/**
 * TV options and input-source locks, served by either backend.
 */
public interface ITvSetting {

    public int getApiVersion();

    public int getOption(int option);

    public int setOption(int option, int value);

    public boolean isInputSourceLock(String inputId);

    public boolean removeAllInputSourceLock();

    public boolean setInputSourceLock(String inputId, boolean isLocked);
}
