package com.ralsadex.messagebox_core.bean;

/**
 * One popup button as sent in a message source's button_first / button_second JSON: {"text":..,"type":..}.
 * Type 0 opens the message; any other type only dismisses the popup.
 */
public class ButtonSourceBean {
    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
